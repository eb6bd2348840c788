/*
 * Lists three attributes a persisted field can carry: indexed, primary key or required.
 */
package app.realm;

public enum FieldAttribute {
    INDEXED        ,
    PRIMARY_KEY    ,
    REQUIRED       ;
}
