// Stand-in for Pangle's video render callback type that the video controller is given.
package com.bytedance.sdk.openadsdk.eqN;

public interface iR {
}
