/*
 * Wraps the AMap location client as one shared instance that is set up through a nested builder,
 * then started and stopped by the caller. The builder writes the context and each option straight
 * into that instance. build() turns those settings into a new client with a forwarding listener.
 * Calls must run in order: Builder(context), any setters, build(), then locate(listener), and
 * release() when done. Calling locate or release before build fails on an unset lateinit field.
 */
package com.norberen.financeteam.utils

import android.content.Context
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode
import com.amap.api.location.AMapLocationListener

class AMapUtil private constructor() {

    companion object {
        /**
         * Created eagerly with the companion, so every Builder and every caller shares this one
         * object and its settings.
         */
        val instance = AMapUtil()
    }

    private lateinit var mContext: Context

    private lateinit var mLocationClient: AMapLocationClient   //声明定位类

    private lateinit var mLocationListener: AMapLocationListener   //声明监听器

    private var mLocationMode: AMapLocationMode = AMapLocationMode.Hight_Accuracy  //设置定位模式

    private var mIsNeedAddress = true   //设置是否需要地址信息

    private var mIsOnceLocation = true //设置是否只定位一次

    private var mIsMockEnable = false //设置是否允许模拟

    private var mIsWifiActiveScan: Boolean = true   //设置是否强制刷新WIFI，默认为true

    /**
     * Each call makes a new client from the current settings and overwrites mLocationClient; a
     * client built earlier is not stopped here, so call release() on it first.
     */
    fun init(): AMapUtil {
        mLocationClient = AMapLocationClient(mContext)
        val options = AMapLocationClientOption()//初始化定位参数

        options.locationMode = mLocationMode//设置定位模式

        options.isNeedAddress = mIsNeedAddress//设置是否需要地址信息

        options.isOnceLocation = mIsOnceLocation //设置是否只定位一次

        options.isWifiActiveScan = mIsWifiActiveScan   //设置是否强制刷新WIFI

        options.isMockEnable = mIsMockEnable//设置是否允许模拟

        mLocationClient.setLocationOption(options)//给定位客户端对象设置定位参数

        // The forwarder reads mLocationListener only when a fix arrives, so whichever listener the
        // latest locate() stored receives the result.
        mLocationClient.setLocationListener(object :AMapLocationListener{
            override fun onLocationChanged(location: AMapLocation?) {
                mLocationListener.onLocationChanged(location)
            }
        })  //设置定位监听
        return this
    }

    fun locate(listener: AMapLocationListener) {
        mLocationListener = listener
        mLocationClient.startLocation() //启动定位

    }

    fun release() {
        mLocationClient.stopLocation()//停止定位
        mLocationClient.onDestroy()//销毁定位客户端
    }

    class Builder(context: Context) {

        private var aMapUtil = instance

        init {
            aMapUtil.mContext = context
        }

        fun setLocationMode(mode: AMapLocationMode): Builder {
            aMapUtil.mLocationMode = mode
            return this
        }

        fun setIsNeedAddress(isNeedAddress: Boolean): Builder {
            aMapUtil.mIsNeedAddress = isNeedAddress
            return this
        }

        fun setIsOnceLocation(isOnceLocation: Boolean): Builder {
            aMapUtil.mIsOnceLocation = isOnceLocation
            return this
        }

        fun setIsMockEnable(isMockEnable: Boolean): Builder {
            aMapUtil.mIsMockEnable = isMockEnable
            return this
        }

        fun setIsWifiActiveScan(isWifiActiveScan: Boolean): Builder {
            aMapUtil.mIsWifiActiveScan = isWifiActiveScan
            return this
        }

        fun build(): AMapUtil {
            return aMapUtil.init()
        }

    }


}
