// Stand-in for mtopsdk JsonTypeEnum (not served by any registry).
package mtopsdk.mtop.domain;

public enum JsonTypeEnum {
    JSON, ORIGINALJSON
}
