/*
 * Builds a user's menu tree from two queries: the functions granted to the user on a workstation,
 * and every menu group. Each row becomes a MenuItemDTO filed in a map under its parent group id.
 * withChildren then walks down from the chosen root groups, attaching children, dropping groups
 * with no granted function below them and sorting each level by SEQ_NO. The one-group and
 * all-groups entry points both delegate to the list form, and SQL errors surface as
 * IllegalStateException.
 */
package hk.dalmevo.icmsmnu.webservice.menu;

import static hk.dalmevo.icmsmnu.webservice.security.SecurityServiceImpl.*;

import hk.dalmevo.icmsmnu.model.menu.biz.dto.MenuItemDTO;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;

@WebService(endpointInterface = "hk.dalmevo.icmsmnu.webservice.menu.MenuService")
public class MenuServiceImpl implements MenuService {

    private final Connection connection;

    public MenuServiceImpl(Connection connection) {
        this.connection = connection;
    }

    public List<MenuItemDTO> getMenuItems(String userType, String loginName, String workstationName) {
        // A null list makes the groups whose PARENT_ID is null the roots.
        return getMenuItemsByMenuGroupList(userType, loginName, null, workstationName);
    }

    public List<MenuItemDTO> getMenuItemsByMenuGroup(String userType, String loginName, String menuGroupName,
            String workstationName) {
        // Only groups whose English name equals menuGroupName become roots; an unknown name yields
        // an empty list rather than an error.
        return getMenuItemsByMenuGroupList(userType, loginName, new String[] {menuGroupName}, workstationName);
    }

    public List<MenuItemDTO> getMenuItemsByMenuGroupList(String userType, String loginName,
            String[] menuGroupNameList, String workstationName) {
        // Items by group or parent id; top groups by null.
        Map<Integer, List<MenuItemDTO>> children = new HashMap<>();
        List<MenuItemDTO> roots = new ArrayList<>();
        // Closing each result set also closes its statement, because query sets closeOnCompletion.
        try (ResultSet functions = query(this.connection, GRANTED_FUNCTIONS, userType, loginName, workstationName);
                ResultSet groups = query(this.connection, "SELECT * FROM MENU_GROUP")) {
            while (functions.next()) {
                // Function items are filed under their own MENU_GROUP_ID, which makes them
                // children of that group.
                MenuItemDTO item = add(functions, MenuItemDTO.TYPE_FUNCTION, children, functions.getInt("MENU_GROUP_ID"));
                item.setProjectCode(functions.getString("PROJECT_CODE"));
                item.setFunctionCode(functions.getString("FUNCTION_CODE"));
                item.setFunction(toFunction(functions));
            }
            while (groups.next()) {
                // getObject keeps a SQL NULL as null, where getInt would give 0; null marks a
                // top-level group and is the map key for the top level.
                Integer parentId = (Integer) groups.getObject("PARENT_ID");
                MenuItemDTO item = add(groups, MenuItemDTO.TYPE_MENU_GROUP, children, parentId);
                // A name list matches groups at any depth, not only top-level ones, and root order
                // ends up following SEQ_NO rather than the list order.
                if (menuGroupNameList == null ? parentId == null
                        : List.of(menuGroupNameList).contains(item.getEngName())) {
                    roots.add(item);
                }
            }
        }
        catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return withChildren(roots, children);
    }

    /**
     * Builds an item from the columns that functions and groups share and appends it under key in
     * the children map. The item is returned so the caller can set type-specific fields; a
     * function item's menuGroupId is therefore its parent group's id.
     */
    private static MenuItemDTO add(ResultSet resultSet, String type, Map<Integer, List<MenuItemDTO>> children,
            Integer key) throws SQLException {
        MenuItemDTO item = new MenuItemDTO();
        item.setType(type);
        item.setMenuGroupId(resultSet.getInt("MENU_GROUP_ID"));
        item.setEngName(resultSet.getString("ENG_NAME"));
        item.setTradChiName(resultSet.getString("TRAD_CHI_NAME"));
        item.setSimpChiName(resultSet.getString("SIMP_CHI_NAME"));
        item.setSeqNo(resultSet.getInt("SEQ_NO"));
        // HashMap accepts a null key, so top-level groups collect under null.
        children.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        return item;
    }

    // Leaves out groups with no function below them.
    private static List<MenuItemDTO> withChildren(List<MenuItemDTO> items, Map<Integer, List<MenuItemDTO>> children) {
        List<MenuItemDTO> kept = new ArrayList<>();
        for (MenuItemDTO item : items) {
            // Only groups look up children; function items are leaves. A group that is both a root
            // and nested under another root gets its children computed twice, with the same
            // result.
            if (item.getFunction() == null) {
                item.setChildren(withChildren(children.getOrDefault(item.getMenuGroupId(), List.of()), children));
            }
            // For example, Reports with only Daily granted below it is kept, while a group whose
            // subgroups hold no granted function is dropped.
            if (item.getFunction() != null || !item.getChildren().isEmpty()) {
                kept.add(item);
            }
        }
        // List.sort is stable, so items with equal SEQ_NO keep their query order.
        kept.sort(Comparator.comparingInt(MenuItemDTO::getSeqNo));
        return kept;
    }
}
