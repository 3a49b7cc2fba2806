/*
 * Empty final class with no fields or methods.
 */
package com.obsavik.api;

public final class ApiMarkerB {

}
