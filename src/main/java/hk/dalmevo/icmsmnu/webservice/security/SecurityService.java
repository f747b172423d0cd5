/*
 * Defines the RPC-style SOAP contract for security checks on a user, who is identified by user
 * type and login name. One operation returns a boolean for the user and a list of JudiciaryGroup
 * values. The other returns FmkIntlFuncDTO records for a user, project code and workstation.
 */
package hk.dalmevo.icmsmnu.webservice.security;

import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.icmsmnu.model.security.biz.dto.FmkIntlFuncDTO;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;

@SOAPBinding(style = SOAPBinding.Style.RPC)
@WebService(targetNamespace = "http://security.webservice.icmsmnu.dalmevo.hk/")
public interface SecurityService {
    /**
     * The boolean answer is returned under the element name Result.
     */
    @WebMethod
    @WebResult(name = "Result", targetNamespace = "http://security.webservice.icmsmnu.dalmevo.hk/")
    public boolean isUserGroupMatches(
        @WebParam(name = "userType") String userType,
        @WebParam(name = "loginName") String loginName,
        @WebParam(name = "judiciaryGroups") List<JudiciaryGroup> judiciaryGroups        );


    /**
     * Results come back under FmkIntlFuncDTOs; this is the same DTO type that MenuItemDTO holds
     * for function nodes.
     */
    @WebMethod
    @WebResult(name = "FmkIntlFuncDTOs", targetNamespace = "http://security.webservice.icmsmnu.dalmevo.hk/")
    public List<FmkIntlFuncDTO> findFunctionsForUser(
            @WebParam(name = "userType") String userType,
            @WebParam(name = "loginName") String loginName,
            @WebParam(name = "projectCode") String projectCode,
            @WebParam(name = "workstationName") String workstationName);
}
