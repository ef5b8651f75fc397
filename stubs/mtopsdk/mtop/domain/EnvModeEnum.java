// Stand-in for mtopsdk EnvModeEnum (not served by any registry).
package mtopsdk.mtop.domain;

public enum EnvModeEnum {
    ONLINE, PREPARE, TEST
}
