/*
 * Declares an empty class with no fields or methods.
 */
package com.qualeza.latte.ec.bean;

public class MyTeamUserModel {
}
