/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorviza.upadac.presenter.profile;

public final class EmptyProfileHolder {

}
