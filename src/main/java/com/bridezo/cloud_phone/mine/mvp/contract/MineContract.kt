/*
 * Defines both sides of the mine feature's MVP contract. Model lists the network operations the
 * feature needs, each returning an RxJava Observable of a BaseResponse that carries a typed
 * payload, and View lists success callbacks the UI can receive. Request bodies go in as arguments,
 * and each BaseResponse payload type fixes what the caller unpacks. Several methods share a body
 * or result type, so one handler can serve more than one of them. The View callbacks have empty
 * default bodies, so an implementing screen overrides only the ones it reacts to.
 */
package com.bridezo.cloud_phone.mine.mvp.contract

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.base.BaseView
import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.login.data.GetVerifyCodeBody
import com.bridezo.cloud_phone.login.data.LoginBody
import com.bridezo.cloud_phone.login.data.LoginPwdBody
import com.bridezo.cloud_phone.login.data.LoginUserData
import com.bridezo.cloud_phone.login.data.ThirdLoginBody
import com.bridezo.cloud_phone.login.data.ThirdLoginResponse
import com.bridezo.cloud_phone.mine.ACMessage
import com.bridezo.cloud_phone.mine.ActivationCodeBody
import com.bridezo.cloud_phone.mine.ActivationCodeDevice
import com.bridezo.cloud_phone.mine.ActivationCodePackage
import com.bridezo.cloud_phone.mine.ActivationResult
import com.bridezo.cloud_phone.mine.BindWeChatBody
import com.bridezo.cloud_phone.mine.BuyRecord
import com.bridezo.cloud_phone.mine.CPSUserInfo
import com.bridezo.cloud_phone.mine.CancelEMPBody
import com.bridezo.cloud_phone.mine.CertificationBody
import com.bridezo.cloud_phone.mine.mvp.CheckPhoneBody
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
import com.bridezo.cloud_phone.mine.NewGroupBuyData
import com.bridezo.cloud_phone.mine.NewGroupPackageData
import com.bridezo.cloud_phone.mine.PackageBody
import com.bridezo.cloud_phone.mine.PreSalePackageRes
import com.bridezo.cloud_phone.mine.PromotionUser
import com.bridezo.cloud_phone.mine.QuickLoginBody
import com.bridezo.cloud_phone.mine.ReceiveData
import com.bridezo.cloud_phone.mine.RedEnvelopeRecordData
import com.bridezo.cloud_phone.mine.RenewInstanceBody
import com.bridezo.cloud_phone.mine.RewardTime
import com.bridezo.cloud_phone.mine.TransferBody
import com.bridezo.cloud_phone.mine.UnreadMessage
import com.bridezo.cloud_phone.mine.UpdatePhoneBody
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody
import com.bridezo.cloud_phone.mine.WithdrawalBody
import com.bridezo.cloud_phone.mine.WithdrawalRecord
import com.haife.mcas.mvp.IModel
import io.reactivex.Observable
import java.util.ArrayList

interface MineContract {
    /**
     * No method takes a callback or a scheduler, so the subscriber chooses threading and error
     * handling. Methods whose payload is Any give the caller nothing typed to read beyond the
     * response envelope.
     */
    interface Model : IModel {
        fun requestUpdateUserInfo(body: UpdateUserBody): Observable<BaseResponse<Any>>
        fun requestExchangeRewards(body: ExchangeRewardsBody): Observable<BaseResponse<Any>>
        fun requestExchangeRewardTime(): Observable<BaseResponse<CloudPhone>>
        fun requestRewardTime(): Observable<BaseResponse<RewardTime>>
        fun requestCheckUpdateVersion(body: UpdateVersionBody): Observable<BaseResponse<UpdateVersion>>
        /**
         * Takes a single configuration key and returns its value as a raw String, so any parsing
         * of a structured value is left to the caller.
         */
        fun requestSysConfigValue(configKey : String) : Observable<BaseResponse<String>>
        fun requestLoginOut(): Observable<BaseResponse<Any>>
        fun requestUnreadMessage(): Observable<BaseResponse<UnreadMessage>>
        fun requestGetUserInfo(): Observable<BaseResponse<LoginUserData>>

        /**
         * This call, requestLoginByPwd and requestQuickLogin all resolve to LoginUserData, the
         * same payload requestGetUserInfo returns, so one handler can process the user after any
         * of them.
         */
        fun requestLogin(body: LoginBody): Observable<BaseResponse<LoginUserData>>
        fun requestLoginByPwd(body: LoginPwdBody): Observable<BaseResponse<LoginUserData>>
        fun requestVerifyCode(body: GetVerifyCodeBody): Observable<BaseResponse<Any>>
        /**
         * Paged lists take BasePagingBody and return BasePagingData. requestInviteAccounts and
         * requestBuyRecord have the same shape, so paging handling written for one fits the
         * others.
         */
        fun requestMessageList(body: BasePagingBody): Observable<BaseResponse<BasePagingData<ACMessage>>>
        fun requestInviteAccounts(body: BasePagingBody): Observable<BaseResponse<BasePagingData<InviteAccount>>>
        /**
         * Shares both its body and its result type with requestBuildDoubleElevenPayOrder, so the
         * same order-handling code can follow either call.
         */
        fun requestBuildPayOrder(body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>>
        fun requestPackageList(): Observable<BaseResponse<ArrayList<ActivationCodePackage>>>
        /**
         * Looks up devices by an Int sku id and yields ActivationCodeDevice items, while
         * requestDeviceListByPackage takes a PackageBody and yields CloudPhone items.
         */
        fun requestDeviceByPackage(skuId: Int): Observable<BaseResponse<ArrayList<ActivationCodeDevice>>>
        fun requestDeviceListByPackage(body: PackageBody): Observable<BaseResponse<ArrayList<CloudPhone>>>
        fun requestCouponList(type: Int): Observable<BaseResponse<ArrayList<Coupon>>>

        fun requestMinePhone(): Observable<BaseResponse<ArrayList<CloudPhone>>>
        fun requestGroupPackage(): Observable<BaseResponse<GroupPackageRes>>

        fun requestMineGroupRecord(): Observable<BaseResponse<ArrayList<GroupInfo>>>
        fun requestGroupHistory(): Observable<BaseResponse<ArrayList<GroupHistory>>>
        fun requestWithdrawal(body: WithdrawalBody): Observable<BaseResponse<Any>>
        fun requestGroupInfo(): Observable<BaseResponse<GroupInfo>>

        fun requestWithdrawalRecord(): Observable<BaseResponse<ArrayList<WithdrawalRecord>>>
        fun requestUnBindingWechat(): Observable<BaseResponse<Any>>
        /**
         * The WeChat and QQ variants take the same ThirdLoginBody and return ThirdLoginResponse
         * rather than the LoginUserData of the other login calls.
         */
        fun requestWeChatLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>
        fun requestQQLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>>
        fun requestQuickLogin(body: QuickLoginBody): Observable<BaseResponse<LoginUserData>>
        fun requestCheckPhone(body: CheckPhoneBody): Observable<BaseResponse<CheckPhoneRsp>>
        fun requestUpdatePhone(body: UpdatePhoneBody): Observable<BaseResponse<Any>>

        fun requestNewGBPackage() : Observable<BaseResponse<ArrayList<NewGroupPackageData>>>

        fun requestReadAllMessage(): Observable<BaseResponse<Any>>
        fun requestEMP(body: EMPBody): Observable<BaseResponse<Any>>
        fun requestEMPManageList(): Observable<BaseResponse<EMPManageDeviceData>>
        fun requestCheckWeChatBind(): Observable<BaseResponse<Boolean>>
        fun requestEMPRecordList(): Observable<BaseResponse<ArrayList<EMPRecord>>>
        fun requestCancelEMP(body: CancelEMPBody): Observable<BaseResponse<Any>>
        /**
         * Unlike requestCouponList, which takes only a type, this sends a package id and an order
         * type together.
         */
        fun requestCanUseCoupon(packageId: Long, orderType : Int): Observable<BaseResponse<ArrayList<Coupon>>>
        fun requestBindWechat(body: BindWeChatBody): Observable<BaseResponse<Any>>
        /**
         * Sends every activation code in one request and gets back a single Long, not one value
         * per code.
         */
        fun requestCheckCode(activationCodes: ArrayList<String>): Observable<BaseResponse<Long>>
        fun requestBuyRecord(body: BasePagingBody): Observable<BaseResponse<BasePagingData<BuyRecord>>>

        /**
         * Renew and add activation take the same ActivationCodeBody and return the same
         * ActivationResult. They differ only in which request is made.
         */
        fun requestActivationFromRenew(body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>>
        fun requestActivationFromAdd(body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>>

        /**
         * Takes a bare String rather than a body object, so the caller passes the verification
         * code directly.
         */
        fun requestCancelAccount(verifyCode: String): Observable<BaseResponse<Any>>

        fun requestReceiveCoupon(): Observable<BaseResponse<Any>>

        fun requestMineInviteRecord(): Observable<BaseResponse<ArrayList<InviteRecord>>>

        fun requestApplyRedemptionCode(redemptionCode: String): Observable<BaseResponse<Any>>

        fun requestMultiGroupBuyPackage(): Observable<BaseResponse<ArrayList<MultiGroupPackageData>>>

        fun requestMultiGroupBuyData(): Observable<BaseResponse<MultiGroupBuyData>>

        fun requestNewGBData(): Observable<BaseResponse<NewGroupBuyData>>

        fun requestNewGBRecord(): Observable<BaseResponse<ArrayList<ReceiveData>>>

        fun requestInviteUser(): Observable<BaseResponse<ArrayList<InviteRegisterUser>>>

        fun requestCpsUserInfo(): Observable<BaseResponse<CPSUserInfo>>

        fun requestPromotionUserInfo(): Observable<BaseResponse<PromotionUser>>

        fun requestRedEnvelopeRecord(): Observable<BaseResponse<RedEnvelopeRecordData>>

        /**
         * Both this call and requestDoubleElevenPackages return PreSalePackageRes, so the same
         * parsing applies to either.
         */
        fun requestMineDepositOrder(): Observable<BaseResponse<PreSalePackageRes>>

        fun requestDoubleElevenPackages(): Observable<BaseResponse<PreSalePackageRes>>

        /**
         * Most write requests here return Any, but this one returns a list of Int that the caller
         * can read.
         */
        fun requestDeviceTransfer(body: TransferBody) : Observable<BaseResponse<ArrayList<Int>>>

        fun requestBuildDoubleElevenPayOrder(body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>>

        fun requestCheckCertification(): Observable<BaseResponse<Boolean>>

        fun requestCertification(body: CertificationBody): Observable<BaseResponse<Any>>

        /**
         * Takes the record's Long id and returns a Double payload rather than Any.
         */
        fun requestReceiveRedEnvelope(id: Long): Observable<BaseResponse<Double>>

        /**
         * Returns a CloudPhone list, the same payload type as requestMinePhone and
         * requestDeviceListByPackage.
         */
        fun requestInstanceBuyVipCode(body: RenewInstanceBody): Observable<BaseResponse<ArrayList<CloudPhone>>>

    }

    /**
     * Holds only argument-free success notifications. No failure callback is declared here, so
     * errors must reach the screen through BaseView or by some other path.
     */
    interface View : BaseView {
        /**
         * Each default body does nothing, so a screen that does not override one ignores that
         * event. The UI changes only when the caller invokes the matching method and the screen
         * has overridden it.
         */
        fun withdrawalSuccess() {}
        fun bindWechatSuccess() {}
        fun unBindingWechatSuccess() {}
        fun cancelAccountSuccess() {}
        fun certificationSuccess() {}
        fun showEditUserNameSuccess() {}
        fun showEditProvinceSuccess() {}
    }

}
