/*
 * Answers two security questions from the shared database: whether a user belongs to any of the
 * given groups, and which functions the user's groups grant in a project on a workstation.
 * MenuServiceImpl also uses the static query and toFunction helpers and the GRANTED_FUNCTIONS
 * text, so changing them changes menus too. SQL errors are rethrown as IllegalStateException.
 */
package hk.dalmevo.icmsmnu.webservice.security;

import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.icmsmnu.model.security.biz.dto.FmkIntlFuncDTO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.jws.WebService;

@WebService(endpointInterface = "hk.dalmevo.icmsmnu.webservice.security.SecurityService")
public class SecurityServiceImpl implements SecurityService {

    /**
     * The functions granted to a user's groups on a workstation.
     */
    public static final String GRANTED_FUNCTIONS = "SELECT * FROM FMK_INTL_FUNC WHERE FUNCTION_ID IN"
            + " (SELECT FUNCTION_ID FROM GROUP_FUNC JOIN USER_GROUP USING (GROUP_NAME)"
            + " WHERE USER_TYPE = ? AND LOGIN_NAME = ? AND (WORKSTATION_NAME IS NULL OR WORKSTATION_NAME = ?))";

    private final Connection connection;

    public SecurityServiceImpl(Connection connection) {
        this.connection = connection;
    }

    /**
     * Binds each value as a string to placeholders 1 to n in order, so callers must pass exactly
     * as many values as the SQL has question marks. closeOnCompletion means closing the returned
     * ResultSet also closes the statement, so callers own only the result set.
     */
    public static ResultSet query(Connection connection, String sql, String... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setString(i + 1, values[i]);
        }
        statement.closeOnCompletion();
        return statement.executeQuery();
    }

    /**
     * Reads the current row without advancing, so the caller must already have moved it with next.
     */
    public static FmkIntlFuncDTO toFunction(ResultSet resultSet) throws SQLException {
        FmkIntlFuncDTO function = new FmkIntlFuncDTO();
        function.setFunctionId(resultSet.getInt("FUNCTION_ID"));
        function.setProjectCode(resultSet.getString("PROJECT_CODE"));
        function.setFunctionCode(resultSet.getString("FUNCTION_CODE"));
        return function;
    }

    /**
     * Returns true on the first group name equal to the name of any given group; the comparison is
     * case-sensitive. It returns false when the list is empty or the user has no groups.
     */
    public boolean isUserGroupMatches(String userType, String loginName, List<JudiciaryGroup> judiciaryGroups) {
        try (ResultSet resultSet = query(this.connection,
                "SELECT GROUP_NAME FROM USER_GROUP WHERE USER_TYPE = ? AND LOGIN_NAME = ?", userType, loginName)) {
            while (resultSet.next()) {
                for (JudiciaryGroup judiciaryGroup : judiciaryGroups) {
                    // Column 1 is GROUP_NAME, the only column selected.
                    if (resultSet.getString(1).equals(judiciaryGroup.getName())) {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<FmkIntlFuncDTO> findFunctionsForUser(String userType, String loginName, String projectCode,
            String workstationName) {
        List<FmkIntlFuncDTO> functions = new ArrayList<>();
        // The appended condition applies to the outer FMK_INTL_FUNC rows, because
        // GRANTED_FUNCTIONS ends with the subquery's closing parenthesis, so projectCode binds
        // fourth after the workstation. A row whose WORKSTATION_NAME is null matches any
        // workstation, and the IN test lists a function once even when several groups grant it.
        try (ResultSet resultSet = query(this.connection, GRANTED_FUNCTIONS
                + " AND PROJECT_CODE = ? ORDER BY FUNCTION_ID", userType, loginName, workstationName, projectCode)) {
            while (resultSet.next()) {
                functions.add(toFunction(resultSet));
            }
        }
        catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        return functions;
    }
}
