// Stand-in for the Qupai SDK's EditorService (not rebuilt): a type only; no editor engine is served.
package com.duanqu.qupai.effect;

public interface EditorService {
}
