// Stand-in for the Hyphenate IM SDK's EMMessage (not rebuilt): no messages arrive.
package com.hyphenate.chat;

public class EMMessage {
}
