/*
 * Stand-in for the Unified VPN SDK (R8-renamed, not served by any registry here): PartnerApiException, a partner-API error with its content (e.g. NOT_AUTHORIZED).
 */
package unified.vpn.sdk;

public class PartnerApiException extends cb.wp {
    private final String content;

    public PartnerApiException(String content) {
        super(content);
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
