/*
 * Declares the Retrofit endpoints for the account area: commissions and payout binding, rewards,
 * coupons, orders, messages, activation codes, group-buy and bet activities, device transfer,
 * proxies and device authorization. Retrofit generates the implementation, and each suspend
 * function makes one HTTP call. GET calls pass their arguments through @Query or @Path, and POST
 * calls serialize their argument as the request body. Most results arrive in the BaseResponse
 * envelope, but two use BasePageData, so callers must unwrap those differently. The functions
 * return bodies rather than Response, so Retrofit throws on transport errors and non-2xx statuses,
 * and callers must catch those exceptions in their coroutine.
 */
package com.bridezo.cloud_phone.mvvm.service

import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.base.BasePageData
import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.device.data.AuthorizeDevice
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.InstanceProxyBody
import com.bridezo.cloud_phone.device.data.ManageProxyBody
import com.bridezo.cloud_phone.device.data.OperateBody
import com.bridezo.cloud_phone.device.data.ProxyData
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.ActivationCodeBody
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.AliBind
import com.bridezo.cloud_phone.mine.BindWeChatBody
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.CPSUserInfo
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.CertificationBody
import com.bridezo.cloud_phone.mine.ChannelCashAble
import com.bridezo.cloud_phone.mine.Coupon
import com.bridezo.cloud_phone.mine.EMPBody
import com.bridezo.cloud_phone.mine.EMPManageDeviceData
import com.bridezo.cloud_phone.mine.EMPRecord
import com.bridezo.cloud_phone.mine.ExchangeRewardsBody
import com.bridezo.cloud_phone.mine.InviteAccount
import com.bridezo.cloud_phone.mine.InviteRecord
import com.bridezo.cloud_phone.mine.InviteRegisterUser
import com.bridezo.cloud_phone.mine.MineBet
import com.bridezo.cloud_phone.mine.MineBetRecord
import com.bridezo.cloud_phone.mine.MultiGroupPackageData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.PromotionUser
import com.bridezo.cloud_phone.mine.QuickLoginBody
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RenewInstanceBody
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.TransferBody
import com.bridezo.cloud_phone.mine.UnreadMessage
import com.bridezo.cloud_phone.mine.WithdrawalBody
import com.bridezo.cloud_phone.mine.WithdrawalRecord

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Extends CommonService, so one instance also carries the shared calls that callers reach through
 * the repository.
 */
interface MineService : CommonService {

    //获取渠道可提现金额
    @GET("api/appCashableAccount/getAppCashableAccountList")
    suspend fun requestChannelCashAble(@Query("userId") userId: Int): BasePageData<ChannelCashAble>

    /**
     * Sends no query or body, unlike requestChannelCashAble, which needs an explicit userId.
     */
    @GET("api/appCpsAccount/getCpsAccountByUserId")
    suspend fun requestCpsUserInfo(): BaseResponse<CPSUserInfo>

    @GET("api/appCpsAccount/getbeInvitedUserList")
    suspend fun requestInviteUser(): BaseResponse<ArrayList<InviteRegisterUser>>

    @GET("api/app/commission/user/info")
    suspend fun requestPromotionUserInfo(): BaseResponse<PromotionUser>

    @GET("api/app/commission/invitation")
    suspend fun requestMineInviteRecord(): BaseResponse<ArrayList<InviteRecord>>

    @GET("api/app/commission/getAppUserEidCheck")
    suspend fun requestCheckAliBind(): BaseResponse<AliBind>

    /**
     * 邀请注册获得奖励的用户
     */
    @POST("api/app/activity/reward/list")
    suspend fun requestInviteAccounts(@Body body: BasePagingBody): BaseResponse<BasePagingData<InviteAccount>>

    /**
     * The Any payload is never read, so callers judge the outcome only from the envelope's success
     * state.
     */
    @POST("api/app/commission/eid/binding")
    suspend fun requestCertification(@Body body: CertificationBody): BaseResponse<Any>

    /**
     * The Boolean in data holds the check result, separate from whether the request itself
     * succeeded.
     */
    @GET("api/app/commission/eid/check")
    suspend fun requestCheckCertification(): BaseResponse<Boolean>

    /**
     * AliBind is both the payload returned by requestCheckAliBind and the body sent here, so one
     * shape serves reading and writing the binding.
     */
    @POST("api/app/commission/alipay/binding")
    suspend fun requestBindAli(@Body body: AliBind): BaseResponse<Any>

    /**
     * Posts with no body, and the same holds for the WeChat unbind below.
     */
    @POST("api/app/commission/alipay/unbinding")
    suspend fun requestUnBindAli(): BaseResponse<Any>

    @POST("api/app/commission/wx/binding")
    suspend fun requestBindWechat(@Body body: BindWeChatBody): BaseResponse<Any>

    @POST("api/app/commission/wx/unbinding")
    suspend fun requestUnBindingWechat(): BaseResponse<Any>

    @GET("api/app/activity/reward/time")
    suspend fun requestRewardTime(): BaseResponse<RewardTime>

    @GET("api/app/commission/wx/check")
    suspend fun requestCheckWeChatBind(): BaseResponse<Boolean>

    @POST("api/app/activity/invite/time")
    suspend fun requestExchangeRewards(@Body body: ExchangeRewardsBody): BaseResponse<Any>

    @POST("api/app/commission/initiateWithdrawal")
    suspend fun requestWithdrawal(@Body body: WithdrawalBody): BaseResponse<Any>

    @GET("api/app/commission/withdrawal/record")
    suspend fun requestWithdrawalRecord(): BaseResponse<ArrayList<WithdrawalRecord>>

    /**
     * The type argument fills the {type} segment, so type 2 requests api/app/coupon/list/2.
     */
    @GET("api/app/coupon/list/{type}")
    suspend fun requestCouponList(@Path("type") type: Int): BaseResponse<ArrayList<Coupon>>

    /**
     * BasePagingBody carries the page request, and the answer is a BasePagingData page of
     * BuyRecord.
     */
    @POST("api/app/order/list")
    suspend fun requestOrderRecord(@Body body: BasePagingBody): BaseResponse<BasePagingData<BuyRecord>>

    @POST("api/app/user/logout")
    suspend fun requestLoginOut(): BaseResponse<Any>

    /**
     * Although this is a POST, code goes into the URL query string, not into a body.
     */
    @POST("api/app/user/cancelAccount")
    suspend fun requestCancelAccount(@Query("code") code: String): BaseResponse<Any>

    //消息中心
    @GET("api/app/message/unread")
    suspend fun requestUnreadMessage(): BaseResponse<UnreadMessage>

    /**
     * Sends no body, and the server returns nothing beyond the envelope.
     */
    @POST("api/app/message/readAll") //消息中心
    suspend fun requestReadAllMessage(): BaseResponse<Any>

    @POST("api/app/message/list")
    suspend fun requestMessageList(@Body body: BasePagingBody): BaseResponse<BasePagingData<ACMessage>>

    @POST("api/app/command/reboot")
    suspend fun requestRestartPhone(@Body body: OperateBody): BaseResponse<Any>

    /**
     * skuId is appended as a query parameter, and the call lists ActivationCodeDevice entries for
     * that sku.
     */
    @GET("api/app/activation/list")
    suspend fun requestDeviceByPackage(@Query("skuId") skuId: Int): BaseResponse<ArrayList<ActivationCodeDevice>>

    /**
     * Shares ActivationCodeBody with requestActivationFromRenew, so only the endpoint decides
     * between adding and extending.
     */
    @POST("api/app/activation/use/add")
    suspend fun requestActivationFromAdd(@Body body: ActivationCodeBody): BaseResponse<ActivationResult>

    @POST("api/app/activation/use/extend")
    suspend fun requestActivationFromRenew(@Body body: ActivationCodeBody): BaseResponse<ActivationResult>

    /**
     * The body is a bare list of code strings, serialized as an array, and the reply lists the
     * matching packages.
     */
    @POST("api/app/activation/add/activationVerifySku")
    suspend fun requestCheckCodeFromAdd(@Body body: ArrayList<String>): BaseResponse<ArrayList<ActivationCodePackage>>

    /**
     * Takes the same list of codes as requestCheckCodeFromAdd, but returns a single Long instead
     * of packages.
     */
    @POST("api/app/activation/activationVerifySku")
    suspend fun requestCheckCode(@Body activationCodes: ArrayList<String>): BaseResponse<Long>

    /**
     * Returns LoginUserData, the same type the regular login flow uses.
     */
    @POST("api/app/third/quick/login")
    suspend fun requestQuickLogin(@Body body: QuickLoginBody): BaseResponse<LoginUserData>

    /**
     * 51狂欢购获取套餐
     */
    @GET("api/app/group/booking/get618GroupBuyingAllPackageType")
    suspend fun request51GroupBuyPackage(@Query("channelCode") channelCode: String): BaseResponse<ArrayList<MultiGroupPackageData>>

    /**
     * 团购成功记录
     */
    @GET("api/app/group/booking/getGroupBuyingSuccessRollData")
    suspend fun requestNewGBRecord(): BaseResponse<ArrayList<ReceiveData>>

    /**
     * 新团购套餐信息
     */
    @GET("api/app/group/booking/getGroupBuyingAllPackageType")
    suspend fun requestNewGBPackage(): BaseResponse<ArrayList<NewGroupPackageData>>

    //活动页
    @GET("api/appWorldcup/getGuessActivityPackageType")
    suspend fun requestGuessActivityPackage(): BaseResponse<ArrayList<MultiGroupPackageData>>

    /**
     * The MineBet body is posted, and the reply carries an Int.
     */
    @POST("api/appWorldcup/submitBet")
    suspend fun requestSubmitBet(@Body body: MineBet): BaseResponse<Int>

    @GET("api/appWorldcup/getMyBet")
    suspend fun requestMineBet(): BaseResponse<MineBetRecord>

    /**
     * Returns the affected CloudPhone list instead of a bare success flag.
     */
    @POST("api/app/vip/instance")
    suspend fun requestInstanceBuyVipCode(@Body body: RenewInstanceBody): BaseResponse<ArrayList<CloudPhone>>

    /**
     * The reply is a list of Int values.
     */
    @POST("api/app/instance/userEquipmentTransfer")
    suspend fun requestDeviceTransfer(@Body body: TransferBody): BaseResponse<ArrayList<Int>>

    /**
     * Returns BasePageData like requestChannelCashAble, not the BaseResponse envelope used
     * elsewhere.
     */
    @POST("api/appUserProxyIp/getAppUserInstanceProxyIpRecordPage")
    suspend fun requestInstanceProxy(@Body body: InstanceProxyBody): BasePageData<ProxyData>

    /**
     * This is the only path in this interface under the api/admin prefix.
     */
    @POST("api/admin/app/op/userProxyIp")
    suspend fun requestManageProxy(@Body body: ManageProxyBody): BaseResponse<Any>

    @GET("api/app/authorize/instance/list")
    suspend fun requestCanAuthorizeDevice(): BaseResponse<ArrayList<AuthorizeDevice>>

    /**
     * Cancelling an authorization goes through the v2 manage endpoint with a CancelEMPBody.
     */
    @POST("api/app/authorize/v2/manage")
    suspend fun requestCancelAuthorize(@Body body: CancelEMPBody): BaseResponse<Any>

    @GET("api/app/authorize/record/list")
    suspend fun requestAuthorizeRecord(): BaseResponse<ArrayList<EMPRecord>>

    @GET("api/app/authorize/list")
    suspend fun requestAuthorizeInstance(): BaseResponse<EMPManageDeviceData>

    /**
     * Grants an authorization described by EMPBody, and only the envelope is returned.
     */
    @POST("api/app/authorize")
    suspend fun requestAuthorize(@Body body: EMPBody): BaseResponse<Any>
}
