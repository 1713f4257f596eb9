/*
 * Binds a LoginServiceStatus XML document to these fields with the Simple XML framework, one
 * element per field.
 */
package com.belvarex.auth.networking.model;

import com.belvarex.auth.model.user.Role;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "LoginServiceStatus")
public class LoginServiceStatus {

  @Element(name = "RBStatus")
  private String rbStatus;

  @Element(name = "LoginStatus")
  private String loginStatus;

  @Element(name = "LockingStatus")
  private String lockingStatus;

  @Element(name = "LockingStatusMessage")
  private String lockingStatusMessage;

  /**
   * ServiceToken and Roles are marked optional; every other element is required, so Simple rejects
   * a document that lacks one of them.
   */
  @Element(name = "ServiceToken", required = false)
  private String serviceToken;

  @Element(name = "Message")
  private String message;

  @ElementList(type = Role.class, name = "Roles", required = false)
  private ArrayList<Role> roles;

}
