/*
 * Defines the RPC-style SOAP contract for fetching menu items for a user, who is identified by
 * user type, login name and workstation name. The three operations take the same user and
 * workstation parameters and differ only in whether they add no menu group name, one name, or an
 * array of names. Each operation returns a list of MenuItemDTO nodes under the element name
 * MenuItemDTOs.
 */
package hk.dalmevo.icmsmnu.webservice.menu;

import hk.dalmevo.icmsmnu.model.menu.biz.dto.MenuItemDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@SOAPBinding(style = SOAPBinding.Style.RPC)
@WebService(targetNamespace = "http://menu.webservice.icmsmnu.dalmevo.hk/")
public interface MenuService {
    /**
     * This operation takes no menu group parameter, unlike the two below.
     */
    @WebMethod
    @WebResult(name = "MenuItemDTOs", targetNamespace = "http://menu.webservice.icmsmnu.dalmevo.hk/")
    public List<MenuItemDTO> getMenuItems(
            @WebParam(name = "userType") String userType,
            @WebParam(name = "loginName") String loginName,
            @WebParam(name = "workstationName") String workstationName        );
    /**
     * This adds a single menuGroupName, which sits between loginName and workstationName in
     * parameter order.
     */
    @WebMethod
    @WebResult(name = "MenuItemDTOs", targetNamespace = "http://menu.webservice.icmsmnu.dalmevo.hk/")
    public List<MenuItemDTO> getMenuItemsByMenuGroup(
            @WebParam(name = "userType") String userType,
            @WebParam(name = "loginName") String loginName,
            @WebParam(name = "menuGroupName") String menuGroupName,
            @WebParam(name = "workstationName") String workstationName        );
    /**
     * This takes the group names as an array rather than a single name.
     */
    @WebMethod
    @WebResult(name = "MenuItemDTOs", targetNamespace = "http://menu.webservice.icmsmnu.dalmevo.hk/")
    public List<MenuItemDTO> getMenuItemsByMenuGroupList(
            @WebParam(name = "userType") String userType,
            @WebParam(name = "loginName") String loginName,
            @WebParam(name = "menuGroupNameList") String[] menuGroupNameList,
            @WebParam(name = "workstationName") String workstationName        );
}
