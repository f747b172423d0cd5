/*
 * Carries one function row as plain properties: its numeric id, project code and function code.
 * SecurityServiceImpl.toFunction fills one from a result set, and MenuServiceImpl attaches it to
 * each function menu item.
 */
package hk.dalmevo.icmsmnu.model.security.biz.dto;

import hk.dalmevo.icmsmnu.biz.dto.AbstractDTO;

public class FmkIntlFuncDTO extends AbstractDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Holds 0 until set, the same default JDBC getInt returns for a SQL NULL FUNCTION_ID.
     */
    private int functionId;

    private String projectCode;
    private String functionCode;

    public int getFunctionId() {
        return this.functionId;
    }

    public void setFunctionId(int functionId) {
        this.functionId = functionId;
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
}
