/*
 * Represents one node of a menu tree sent over SOAP. A node is either a menu group or a function
 * entry, and the type field says which. Group nodes are identified by menuGroupId and can hold
 * nested nodes in children. Function nodes carry the FmkIntlFuncDTO they point to. Equality and
 * hashing look only at type plus the identifier that matches it, so names, sequence numbers and
 * children are ignored when nodes are compared or stored in hash sets.
 */
package hk.dalmevo.icmsmnu.model.menu.biz.dto;

import hk.dalmevo.icmsmnu.biz.dto.AbstractDTO;
import hk.dalmevo.icmsmnu.model.security.biz.dto.FmkIntlFuncDTO;

import java.util.List;
import java.util.Objects;

public class MenuItemDTO extends AbstractDTO {

    private static final long serialVersionUID = 1L;

    /**
     * These are the values expected in type, and equals and hashCode use them to choose which
     * identifier counts.
     */
    public static final String TYPE_MENU_GROUP = "TYPE_MENU_GROUP";
    public static final String TYPE_FUNCTION   = "TYPE_FUNCTION";

    /**
     * This starts as null, and any null or unrecognised type makes all nodes with that same type
     * equal to each other, each with hash 1.
     */
    private String type                        = null;

    private String engName;
    private String tradChiName;
    private String simpChiName;

    private int seqNo;

    private int menuGroupId;

    private List<MenuItemDTO> children;

    private String projectCode;
    private String functionCode;

    private FmkIntlFuncDTO function;

    public MenuItemDTO() {
        super();
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMenuGroupId() {
        return this.menuGroupId;
    }

    public void setMenuGroupId(int menuGroupId) {
        this.menuGroupId = menuGroupId;
    }

    public String getEngName() {
        return this.engName;
    }

    public void setEngName(String engName) {
        this.engName = engName;
    }

    public String getTradChiName() {
        return this.tradChiName;
    }

    public void setTradChiName(String tradChiName) {
        this.tradChiName = tradChiName;
    }

    public String getSimpChiName() {
        return this.simpChiName;
    }

    public void setSimpChiName(String simpChiName) {
        this.simpChiName = simpChiName;
    }

    public String getProjectCode() {
        return this.projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getFunctionCode() {
        return this.functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public int getSeqNo() {
        return this.seqNo;
    }

    public void setSeqNo(int seqNo) {
        this.seqNo = seqNo;
    }

    public List<MenuItemDTO> getChildren() {
        return this.children;
    }

    public void setChildren(List<MenuItemDTO> children) {
        this.children = children;
    }

    public FmkIntlFuncDTO getFunction() {
        return this.function;
    }

    public void setFunction(FmkIntlFuncDTO function) {
        this.function = function;
    }

    /**
     * For a group with menuGroupId 5 the hash is 31 * 1 + 5 = 36. A function node uses its
     * function's id the same way, so function must be set before a TYPE_FUNCTION node is hashed.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        if (TYPE_MENU_GROUP.equals(this.type)) {
            result = result * prime + this.menuGroupId;
        }        
        else if (TYPE_FUNCTION.equals(this.type)) {
            result = result * prime + this.function.getFunctionId();
        }
        return result;
    }

    /**
     * Two nodes match when both the type and that type's identifier match. For example, two
     * TYPE_MENU_GROUP nodes with menuGroupId 5 but different names and children are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MenuItemDTO other = (MenuItemDTO) obj;
        // Checking type first keeps a group and a function that share a numeric id apart, and it
        // guarantees both sides have the same type in the branches below.
        if (!Objects.equals(this.type, other.type)) {
            return false;
        }

        if (TYPE_MENU_GROUP.equals(this.type)) {
            if (this.menuGroupId != other.menuGroupId) {
                return false;
            }
        }
        else if (TYPE_FUNCTION.equals(this.type)) {
            // Both nodes need a non-null function here, because each side is dereferenced.
            if (this.function.getFunctionId() != other.getFunction().getFunctionId()) {
                return false;
            }
        }
        return true;
    }
}
