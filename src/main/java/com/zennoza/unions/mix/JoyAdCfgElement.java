package com.zennoza.unions.mix;

/**
 * One ad network's credentials from the SDK's settings: its app id and its app signature.
 */
public class JoyAdCfgElement {
    public String appId;
    public String appSignatures;

    public JoyAdCfgElement(String appId, String appSignatures) {
        this.appId = appId;
        this.appSignatures = appSignatures;
    }
}
