/*
 * Starts both SOAP services over one in-memory H2 database that runs the classpath script
 * icmsmnu.sql when the connection opens. The menu and security endpoints are published under a
 * base address taken from the first argument, or else a localhost default.
 */
package hk.dalmevo.icmsmnu.webservice;

import hk.dalmevo.icmsmnu.webservice.menu.MenuServiceImpl;
import hk.dalmevo.icmsmnu.webservice.security.SecurityServiceImpl;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.xml.ws.Endpoint;

public class WebServicePublisher {

    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "http://localhost:8080/icmsmnu/";
        // An H2 in-memory database lasts only while a connection to it is open, so this one
        // connection, handed to both services, keeps the loaded data alive.
        Connection connection = DriverManager.getConnection(
                "jdbc:h2:mem:icmsmnu;INIT=RUNSCRIPT FROM 'classpath:icmsmnu.sql'");
        Endpoint.publish(address + "MenuService", new MenuServiceImpl(connection));
        Endpoint.publish(address + "SecurityService", new SecurityServiceImpl(connection));
    }
}
