/*
 * Declares an enum with exactly two constants, TITLE and VALUE.
 */
package mall.jzwp.live.config;

public  enum ColorFields {
        TITLE, VALUE
    };
