/*
 * An empty event object posted on the event bus as a bare signal.
 */
package com.aliyun.demo.editor;

public class FreesEvent {
}
