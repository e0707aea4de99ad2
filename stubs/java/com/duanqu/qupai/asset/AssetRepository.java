// Stand-in for the Qupai SDK's AssetRepository (not rebuilt): a type only; no asset store is served.
package com.duanqu.qupai.asset;

public interface AssetRepository {
}
