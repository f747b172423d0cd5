/*
 * Publishes both services on a test port once per class, then calls them over SOAP through dynamic
 * client proxies built from each service's WSDL. It checks menu trees and security answers against
 * the data the H2 script loads, comparing menu trees as nested bracketed name strings built by
 * names.
 */
package hk.dalmevo.icmsmnu.webservice;

import static org.junit.Assert.*;

import hk.dalmevo.fmk.common.security.user.JudiciaryGroup;
import hk.dalmevo.icmsmnu.model.menu.biz.dto.MenuItemDTO;
import hk.dalmevo.icmsmnu.webservice.menu.MenuService;
import hk.dalmevo.icmsmnu.webservice.security.SecurityService;

import java.net.URL;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.BeforeClass;
import org.junit.Test;

public class WebServicePublisherTest {

    /**
     * Passed to the publisher as its first argument, so the services listen on this port instead
     * of 8080; the trailing slash is needed because service names are appended.
     */
    private static final String ADDRESS = "http://localhost:18080/icmsmnu/";

    private static MenuService menuService;
    private static SecurityService securityService;

    @BeforeClass
    public static void publish() throws Exception {
        // main returns once both endpoints are published, and they keep serving for the rest of
        // the test run.
        WebServicePublisher.main(new String[] {ADDRESS});
        // The QName follows the JAX-WS defaults: the namespace is the package name reversed, and
        // the service name is the implementing class plus Service.
        menuService = Service.create(new URL(ADDRESS + "MenuService?wsdl"),
                new QName("http://menu.webservice.icmsmnu.dalmevo.hk/", "MenuServiceImplService"))
                .getPort(MenuService.class);
        securityService = Service.create(new URL(ADDRESS + "SecurityService?wsdl"),
                new QName("http://security.webservice.icmsmnu.dalmevo.hk/", "SecurityServiceImplService"))
                .getPort(SecurityService.class);
    }

    /**
     * Example: Case with children Find, New and Reports, where Reports holds Daily, prints
     * Case[Find New Reports[Daily]]. Function items never get a children list, so they print as
     * bare names.
     */
    private static String names(List<MenuItemDTO> items) {
        String names = "";
        for (MenuItemDTO item : items) {
            names += " " + item.getEngName() + (item.getChildren() == null ? "" : names(item.getChildren()));
        }
        return "[" + names.trim() + "]";
    }

    @Test
    public void getMenuItems() {
        List<MenuItemDTO> items = menuService.getMenuItems("JUD", "chan", "WS01");
        assertEquals("[Case[Find New Reports[Daily]]]", names(items));
        // Path: root Case, its third child Reports, then that group's first child Daily, whose
        // function id is 3.
        assertEquals(3, items.get(0).getChildren().get(2).getChildren().get(0).getFunction().getFunctionId());
        assertNotEquals(items.get(0).getChildren().get(0), items.get(0));
    }

    @Test
    public void getMenuItemsByMenuGroup() {
        // Reports becomes a root even though it is nested under Case, because name matching works
        // at any depth.
        assertEquals("[Reports[Daily]]", names(menuService.getMenuItemsByMenuGroup("JUD", "chan", "Reports", "WS01")));
        assertEquals("[]", names(menuService.getMenuItemsByMenuGroup("JUD", "chan", "Unknown", "WS01")));
    }

    @Test
    public void getMenuItemsByMenuGroupList() {
        // Case comes before Reports despite the list order, because roots are sorted by SEQ_NO;
        // Reports appears both nested and as a root of its own.
        assertEquals("[Case[Find New Reports[Daily]] Reports[Daily]]", names(menuService.getMenuItemsByMenuGroupList(
                "JUD", "chan", new String[] {"Reports", "Case"}, "WS01")));
    }

    @Test
    public void isUserGroupMatches() {
        JudiciaryGroup admin = new JudiciaryGroup();
        admin.setName("ADMIN");
        // wong belongs to ADMIN and chan does not.
        assertTrue(securityService.isUserGroupMatches("JUD", "wong", List.of(admin)));
        assertFalse(securityService.isUserGroupMatches("JUD", "chan", List.of(admin)));
    }

    @Test
    public void findFunctionsForUser() {
        // chan has three CMS functions on WS01; on WS02 the second by FUNCTION_ID is FIND, and the
        // ADM project grants nothing.
        assertEquals(3, securityService.findFunctionsForUser("JUD", "chan", "CMS", "WS01").size());
        assertEquals("FIND", securityService.findFunctionsForUser("JUD", "chan", "CMS", "WS02").get(1).getFunctionCode());
        assertTrue(securityService.findFunctionsForUser("JUD", "chan", "ADM", "WS01").isEmpty());
    }
}
