// Stand-in for mtopsdk ApiTypeEnum (not served by any registry).
package mtopsdk.mtop.domain;

public enum ApiTypeEnum {
    ISV_OPEN_API
}
