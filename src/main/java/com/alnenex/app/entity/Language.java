/*
 * Lists the five languages, with ordinals in the declared order.
 */
package com.alnenex.app.entity;

public enum Language {
    CHS, CHT, EN, RU, VI
}
