/*
 * Declares the Retrofit HTTP API for the account area: group buying and red envelopes, pre-sale
 * packages, device transfer and authorization, activation codes, login and profile, messages,
 * coupons, commission and invite rewards. Retrofit builds the implementation at runtime from the
 * annotations and joins each relative path to the client's base URL. Every method returns an
 * RxJava Observable of BaseResponse wrapping the payload type. With Retrofit's RxJava call
 * adapter, no request is sent until the caller subscribes. Request bodies are serialized by
 * whatever converter the Retrofit instance was built with.
 */
package com.bridezo.cloud_phone.mine.mvp

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.BindWeChatBody
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.CPSUserInfo
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.CertificationBody
import com.bridezo.cloud_phone.mine.WithdrawalBody
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RedEnvelopeRecordData

import io.reactivex.Observable

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.ActivationCodeBody
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.CheckPhoneRsp
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.EMPBody
import com.bridezo.cloud_phone.mine.EMPManageDeviceData
import com.bridezo.cloud_phone.mine.EMPRecord
import com.bridezo.cloud_phone.mine.ExchangeRewardsBody
import com.bridezo.cloud_phone.mine.GroupHistory
import com.bridezo.cloud_phone.mine.GroupInfo
import com.bridezo.cloud_phone.mine.GroupPackageRes
import com.bridezo.cloud_phone.mine.InviteAccount
import com.bridezo.cloud_phone.mine.InviteRecord
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.bridezo.cloud_phone.mine.MultiGroupBuyData
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.PackageBody
import com.bridezo.cloud_phone.mine.PreSalePackageRes
import com.bridezo.cloud_phone.mine.PromotionUser
import com.bridezo.cloud_phone.mine.QuickLoginBody
import com.bridezo.cloud_phone.mine.RenewInstanceBody
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.TransferBody
import com.bridezo.cloud_phone.mine.UnreadMessage
import com.bridezo.cloud_phone.mine.UpdatePhoneBody
import com.bridezo.cloud_phone.mine.WithdrawalRecord

/**
 * Explicit imports take precedence over declarations in the same package. So InviteAccount,
 * InviteRecord and InviteRegisterUser here resolve to the com.bridezo.cloud_phone.mine types, not
 * to this package's data classes. CheckPhoneBody and UpdateUserBody have no import, so they come
 * from this package.
 */
interface MineService {
    /**
     * Takes no parameters and returns the list of package types for this group-buying variant. It
     * pairs with requestMultiGroupBuyData, which fetches the matching activity data.
     */
    @GET("api/app/group/booking/get618GroupBuyingAllPackageType")
    fun requestMultiGroupBuyPackage(): Observable<BaseResponse<ArrayList<MultiGroupPackageData>>>

    /**
     * The segment geTnewest is sent exactly as written. Retrofit paths are case-sensitive, so
     * changing its letters changes the URL that is requested.
     */
    @GET("api/app/group/booking/geTnewest618GroupBuyingData")
    fun requestMultiGroupBuyData(): Observable<BaseResponse<MultiGroupBuyData>>

    /**
     * This pair and the one above have the same shape, but they hit different paths and return
     * NewGroup* rather than MultiGroup* types. Changing one family does not affect the other.
     */
    @GET("api/app/group/booking/getGroupBuyingAllPackageType")
    fun requestNewGBPackage(): Observable<BaseResponse<ArrayList<NewGroupPackageData>>>

    /**
     * Returns a single NewGroupBuyData object, so group-buying data and red-envelope data for the
     * current user arrive together in one response.
     */
    @GET("api/app/group/booking/getGroupBuyingAndRedEnvelopeDataByUser")
    fun requestNewGBData(): Observable<BaseResponse<NewGroupBuyData>>

    /**
     * Returns a list of ReceiveData. An empty list is a valid payload here, so callers must handle
     * it.
     */
    @GET("api/app/group/booking/getGroupBuyingSuccessRollData")
    fun requestNewGBRecord(): Observable<BaseResponse<ArrayList<ReceiveData>>>

    /**
     * Retrofit appends id as a query parameter. For example, id 42 produces
     * api/app/group/booking/openTheRedEnvelopeById?id=42. The payload is a Double.
     */
    @GET("api/app/group/booking/openTheRedEnvelopeById")
    fun requestReceiveRedEnvelope(@Query("id") id: Long): Observable<BaseResponse<Double>>

    /**
     * Returns one RedEnvelopeRecordData object rather than a list, so any record list sits inside
     * that type.
     */
    @GET("api/app/group/booking/getRedEnvelopeReceiveRecord")
    fun requestRedEnvelopeRecord(): Observable<BaseResponse<RedEnvelopeRecordData>>

    /**
     * The package list for this older group-booking path comes wrapped in GroupPackageRes, unlike
     * the ArrayList payloads of the getGroupBuying endpoints above.
     */
    @GET("api/app/group/booking/package/list")
    fun requestGroupPackage(): Observable<BaseResponse<GroupPackageRes>>

    /**
     * Returns a single GroupInfo. Compare requestMineGroupRecord, which returns a list of the same
     * type.
     */
    @GET("api/app/group/booking/member/info")
    fun requestGroupInfo(): Observable<BaseResponse<GroupInfo>>

    /**
     * Returns a list of GroupHistory and takes no paging parameters, so the whole list arrives in
     * one response.
     */
    @GET("api/app/group/booking/record")
    fun requestGroupHistory(): Observable<BaseResponse<ArrayList<GroupHistory>>>

    /**
     * Reuses GroupInfo as its list element, so any change to GroupInfo affects both this call and
     * requestGroupInfo.
     */
    @GET("api/app/group/booking/member/record")
    fun requestMineGroupRecord(): Observable<BaseResponse<ArrayList<GroupInfo>>>

    /**
     * Both reserve endpoints return PreSalePackageRes. This one covers packages whose deposit the
     * user has paid, and the next one covers all reserve packages.
     */
    @GET("api/app/reserve/getUserPaidDepositSetMenu")
    fun requestMineDepositOrder(): Observable<BaseResponse<PreSalePackageRes>>

    /**
     * Same payload type as requestMineDepositOrder, so one parser or adapter can render either
     * response.
     */
    @GET("api/app/reserve/getAllReserveSetMenu")
    fun requestDoubleElevenPackages(): Observable<BaseResponse<PreSalePackageRes>>

    /**
     * POSTs a RenewInstanceBody and returns a list of CloudPhone. requestDeviceListByPackage calls
     * the v2 path of the same resource with a PackageBody instead.
     */
    @POST("api/app/vip/instance")
    fun requestInstanceBuyVipCode(@Body body: RenewInstanceBody): Observable<BaseResponse<ArrayList<CloudPhone>>>

    /**
     * 转移设备
     */
    @POST("api/app/instance/userEquipmentTransfer")
    fun requestDeviceTransfer(@Body transferBody: TransferBody): Observable<BaseResponse<ArrayList<Int>>>

    /**
     * 用户绑定授权
     */
    @POST("api/app/authorize")
    fun requestEMP(@Body empBody: EMPBody): Observable<BaseResponse<Any>>

    /**
     * 取消授权
     */
    @POST("api/app/authorize/v2/manage")
    fun requestCancelEMP(@Body cancelEMPBody: CancelEMPBody): Observable<BaseResponse<Any>>

    /**
     * 获取授权记录
     */
    @GET("api/app/authorize/record/list")
    fun requestEMPRecordList(): Observable<BaseResponse<ArrayList<EMPRecord>>>

    /**
     * 授权设备列表
     */
    @GET("api/app/authorize/list")
    fun requestEMPManageList(): Observable<BaseResponse<EMPManageDeviceData>>

    /**
     * The list itself is the whole request body, so the converter serializes it as a bare
     * collection rather than wrapping it in an object. The payload is a Long.
     */
    @POST("api/app/activation/activationVerifySku")
    fun requestCheckCode(@Body codes: ArrayList<String>): Observable<BaseResponse<Long>>

    /**
     * The code travels as the redemptionCode query parameter, which Retrofit URL-encodes by
     * default. No request body is sent.
     */
    @GET("api/app/activation/applyRedemptionCode")
    fun requestApplyRedemptionCode(@Query("redemptionCode") code: String): Observable<BaseResponse<Any>>

    /**
     * 套餐列表
     */
    @GET("api/app/activation/package/list")
    fun requestPackageList(): Observable<BaseResponse<ArrayList<ActivationCodePackage>>>

    /**
     * 激活码列表
     */
    @GET("api/app/activation/list")
    fun requestDeviceByPackage(@Query("skuId") id: Int): Observable<BaseResponse<ArrayList<ActivationCodeDevice>>>

    /**
     * 激活码添加
     */
    @POST("api/app/activation/use/add")
    fun requestActivationFromAdd(@Body body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>>

    /**
     * 激活码续费
     */
    @POST("api/app/activation/use/extend")
    fun requestActivationFromRenew(@Body body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>>

    /**
     * 登录
     */
    @POST("api/app/third/quick/login")
    fun requestQuickLogin(@Body body: QuickLoginBody): Observable<BaseResponse<LoginUserData>>

    /**
     * 获取设备列表
     */
    @POST("api/app/vip/v2/instance")
    fun requestDeviceListByPackage(@Body packageBody: PackageBody): Observable<BaseResponse<ArrayList<CloudPhone>>>

    /**
     * 退出登录
     */
    @POST("api/app/user/logout")
    fun requestLoginOut(): Observable<BaseResponse<Any>>

    /**
     * 更新手机号
     */
    @POST("api/app/user/changePhone")
    fun requestUpdatePhone(@Body updatePhoneBody: UpdatePhoneBody): Observable<BaseResponse<Any>>

    /**
     * 检查手机号
     */
    @POST("api/app/user/checkChangePhone")
    fun requestCheckPhone(@Body checkPhoneBody: CheckPhoneBody): Observable<BaseResponse<CheckPhoneRsp>>

    /**
     * 更新用户信息
     */
    @POST("api/app/user/update")
    fun requestUpdateUserInfo(@Body updateUserBody: UpdateUserBody): Observable<BaseResponse<Any>>

    /**
     * 注销账号
     */
    @POST("api/app/user/cancelAccount")
    fun requestCancelAccount(@Query(value = "code") code: String): Observable<BaseResponse<Any>>

    /**
     * Returns the same LoginUserData type as requestQuickLogin, so one model serves both the login
     * result and a later profile refresh.
     */
    @GET("api/app/user/info")
    fun requestGetUserInfo(): Observable<BaseResponse<LoginUserData>>

    /**
     * 消息列表
     */
    @POST("api/app/message/list")
    fun requestMessageList(@Body body: BasePagingBody): Observable<BaseResponse<BasePagingData<ACMessage>>>

    /**
     * 未读消息
     */
    @GET("api/app/message/unread")
    fun requestUnreadMessage(): Observable<BaseResponse<UnreadMessage>>

    /**
     * 全部已读
     */
    @POST("api/app/message/readAll")
    fun requestReadAllMessage(): Observable<BaseResponse<Any>>

    /**
     * 优惠券列表
     */
    @GET("api/app/coupon/list/{type}")
    fun requestCouponList(@Path(value = "type") id: Int): Observable<BaseResponse<ArrayList<Coupon>>>

    /**
     * Retrofit fills each placeholder by name with the argument's string form. For example,
     * packageId 12 and orderType 1 produce api/app/coupon/12/1. Path values are URL-encoded.
     */
    @GET("api/app/coupon/{packageId}/{orderType}")
    fun requestCanUseCoupon(@Path(value = "packageId") packageId: Long, @Path(value = "orderType") orderType: Int): Observable<BaseResponse<ArrayList<Coupon>>>

    /**
     * Takes no parameters, and its payload is declared as Any, so callers get no typed result back
     * from it.
     */
    @GET("api/app/coupon/receive")
    fun requestReceiveCoupon(): Observable<BaseResponse<Any>>

    /**
     * 被邀请的注册用户
     */
    @GET("api/appCpsAccount/getbeInvitedUserList")
    fun requestInviteUser(): Observable<BaseResponse<ArrayList<InviteRegisterUser>>>

    /**
     * Sends no parameters. The account to look up is not identified in either the path or the
     * query of this request.
     */
    @GET("api/appCpsAccount/getCpsAccountByUserId")
    fun requestCpsUserInfo(): Observable<BaseResponse<CPSUserInfo>>

    /**
     * 查询账单
     */
    @POST("api/app/order/list")
    fun requestBuyRecord(@Body body: BasePagingBody): Observable<BaseResponse<BasePagingData<BuyRecord>>>

    /**
     * 提现记录
     */
    @GET("api/app/commission/withdrawal/record")
    fun requestWithdrawalRecord(): Observable<BaseResponse<java.util.ArrayList<WithdrawalRecord>>>

    /**
     * 申请提现
     */
    @POST("api/app/commission/initiateWithdrawal")
    fun requestWithdrawal(@Body withdrawalRecord: WithdrawalBody): Observable<BaseResponse<Any>>

    /**
     * 获取推广用户信息
     */
    @GET("api/app/commission/user/info")
    fun requestPromotionUserInfo(): Observable<BaseResponse<PromotionUser>>

    /**
     * 解除绑定微信号
     */
    @POST("api/app/commission/wx/unbinding")
    fun requestUnBindingWechat(): Observable<BaseResponse<Any>>

    /**
     * 检查是否绑定微信
     */
    @GET("api/app/commission/wx/check")
    fun requestCheckWeChatBind(): Observable<BaseResponse<Boolean>>

    /**
     * 绑定微信号
     */
    @POST("api/app/commission/wx/binding")
    fun requestBindWechat(@Body bindWechatBody: BindWeChatBody): Observable<BaseResponse<Any>>

    /**
     * 认证
     */
    @POST("api/app/commission/eid/binding")
    fun requestCertification(@Body body: CertificationBody): Observable<BaseResponse<Any>>

    /**
     * 检查是否认证
     */
    @GET("api/app/commission/eid/check")
    fun requestCheckCertification(): Observable<BaseResponse<Boolean>>

    /**
     * 邀请记录
     */
    @GET("api/app/commission/invitation")
    fun requestMineInviteRecord(): Observable<BaseResponse<ArrayList<InviteRecord>>>

    /**
     * 兑换奖励时间
     */
    @POST("api/app/activity/invite/time")
    fun requestExchangeRewards(@Body body: ExchangeRewardsBody): Observable<BaseResponse<Any>>

    /**
     * 可以兑换的时间
     */
    @GET("api/app/activity/reward/time")
    fun requestRewardTime(): Observable<BaseResponse<RewardTime>>

    /**
     * 兑换的账号列表
     */
    @POST("api/app/activity/reward/list")
    fun requestInviteAccounts(@Body body: BasePagingBody): Observable<BaseResponse<BasePagingData<InviteAccount>>>

    /**
     * 兑换奖励时间到设备
     */
    @POST("api/app/activity/reward/exchange")
    fun requestExchangeRewardTime(): Observable<BaseResponse<CloudPhone>>
}
