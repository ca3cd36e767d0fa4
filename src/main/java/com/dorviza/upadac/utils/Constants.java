/*
 * Final class that declares no constants or other members.
 */
package com.dorviza.upadac.utils;

public final class Constants {
}
