/*
 * Serves as the data layer behind the contract's model interface: every override obtains a service
 * proxy from the injected repository manager, calls one endpoint method on it and returns that
 * method's Observable of BaseResponse to the caller without transforming it. Four services are
 * reached: MineService for most account, message, coupon, promotion and group calls, LoginService
 * for verify-code and login calls, CommonService for version and config lookups, and
 * CloudPhoneService for device lists and pay orders. No state is shared between calls; each method
 * looks its service up again and keeps nothing afterward. The two injected fields must be set by
 * field injection before they are read.
 */
package com.bridezo.cloud_phone.mine.mvp.model

import android.app.Application

import com.bridezo.cloud_phone.common.base.BasePagingData
import com.bridezo.cloud_phone.common.base.BaseResponse
import com.bridezo.cloud_phone.common.BasePagingBody
import com.bridezo.cloud_phone.common.mvp.CommonService
import com.bridezo.cloud_phone.common.UpdateVersion
import com.bridezo.cloud_phone.common.UpdateVersionBody
import com.bridezo.cloud_phone.device.data.ACPayOrder
import com.bridezo.cloud_phone.device.data.BuildPayOrderBody
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.mvp.CloudPhoneService
import com.bridezo.cloud_phone.login.LoginService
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
import com.bridezo.cloud_phone.mine.mvp.MineService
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
import com.bridezo.cloud_phone.mine.mvp.contract.MineContract
import com.google.gson.Gson
import com.haife.mcas.di.scope.ActivityScope
import com.haife.mcas.integration.IRepositoryManager
import com.haife.mcas.mvp.BaseModel

import io.reactivex.Observable

import java.util.ArrayList

import javax.inject.Inject

/**
 * Carries ActivityScope, so a component with that scope hands out one shared instance. The
 * repository manager arrives by constructor injection and is passed on to BaseModel; every method
 * below reaches its service through the inherited mRepositoryManager.
 */
@ActivityScope
class MineModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager),
    MineContract.Model {

    /**
     * Set by field injection after construction. Because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException rather than yielding null.
     */
    @Inject
    lateinit var mGson: Gson

    /**
     * Injected the same way as mGson and bound by the same lateinit rule: it must not be read
     * before the injector has run.
     */
    @Inject
    lateinit var mApplication: Application

    /**
     * Every request method follows this shape. The service lookup and the endpoint call run at
     * once, on the calling thread, when the method is invoked. Observable.just wraps the resulting
     * Observable as a single item, and flatMap with the identity lambda subscribes to it, so
     * subscribers get exactly its emissions, errors and completion. An exception thrown by the
     * lookup or the endpoint call itself escapes this method directly instead of arriving through
     * onError.
     */
    override fun requestGetUserInfo(): Observable<BaseResponse<LoginUserData>> {
        // No subscribeOn or observeOn is applied anywhere in this class, so whoever subscribes
        // must choose the threads for both the request and its result.
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestGetUserInfo()
        ).flatMap {
            // Identity flattening: the outer stream emits the inner Observable once, and flatMap
            // replaces it with the inner Observable's own items. If this lambda were changed,
            // every subscriber of this request would see different data.
            it
        }
    }

    /**
     * The body is forwarded unmodified; no field of it is checked or filled in here, so the caller
     * must build a complete UpdateUserBody.
     */
    override fun requestUpdateUserInfo(body: UpdateUserBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestUpdateUserInfo(body)
        ).flatMap {
            it
        }
    }

    /**
     * Only issues the request. No local session or cached user data is cleared anywhere in this
     * class, whatever the response.
     */
    override fun requestLoginOut(): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestLoginOut()
        ).flatMap {
            it
        }
    }

    /**
     * Takes no input. The UnreadMessage payload reaches the subscriber inside BaseResponse exactly
     * as the endpoint emits it.
     */
    override fun requestUnreadMessage(): Observable<BaseResponse<UnreadMessage>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestUnreadMessage()
        ).flatMap {
            it
        }
    }

    /**
     * The paging body passes straight through, so any paging values come entirely from the caller.
     * The BasePagingData wrapper is returned as received, with no merging of pages here.
     */
    override fun requestMessageList(body: BasePagingBody): Observable<BaseResponse<BasePagingData<ACMessage>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestMessageList(body)
        ).flatMap {
            it
        }
    }

    /**
     * Sends no body or parameter; the Any-typed payload means the caller can rely only on the
     * BaseResponse envelope.
     */
    override fun requestReadAllMessage(): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestReadAllMessage()
        ).flatMap {
            it
        }
    }

    /**
     * Goes through CommonService rather than MineService, so it follows that service interface's
     * endpoint definition. The version body is forwarded as is.
     */
    override fun requestCheckUpdateVersion(body: UpdateVersionBody): Observable<BaseResponse<UpdateVersion>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestCheckUpdateVersion(body)
        ).flatMap {
            it
        }
    }

    /**
     * The verify code travels as a bare String argument, not inside a body object. An empty string
     * is passed on unchanged, since nothing here checks it.
     */
    override fun requestCancelAccount(verifyCode: String): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCancelAccount(verifyCode)
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; the RewardTime payload is returned without conversion.
     */
    override fun requestRewardTime(): Observable<BaseResponse<RewardTime>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestRewardTime()
        ).flatMap {
            it
        }
    }

    /**
     * Same paging pass-through as requestMessageList, typed for InviteAccount items.
     */
    override fun requestInviteAccounts(body: BasePagingBody): Observable<BaseResponse<BasePagingData<InviteAccount>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestInviteAccounts(body)
        ).flatMap {
            it
        }
    }

    /**
     * Takes no input, yet the payload is typed as CloudPhone; whatever the endpoint emits is
     * returned without change.
     */
    override fun requestExchangeRewardTime(): Observable<BaseResponse<CloudPhone>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestExchangeRewardTime()
        ).flatMap {
            it
        }
    }

    /**
     * Paging body forwarded as is; BuyRecord pages come back without filtering.
     */
    override fun requestBuyRecord(body: BasePagingBody): Observable<BaseResponse<BasePagingData<BuyRecord>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java).requestBuyRecord(body)
        ).flatMap {
            it
        }
    }

    /**
     * Uses LoginService, the interface the password, QQ and WeChat login calls below also use,
     * while the body type comes from the login data package.
     */
    override fun requestVerifyCode(body: GetVerifyCodeBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java).requestVerifyCode(body)
        ).flatMap {
            it
        }
    }

    /**
     * Forwards CheckPhoneBody and returns CheckPhoneRsp untouched. Nothing in this class makes
     * requestUpdatePhone wait for this check, so any required order must be kept by the caller.
     */
    override fun requestCheckPhone(body: CheckPhoneBody): Observable<BaseResponse<CheckPhoneRsp>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCheckPhone(body)
        ).flatMap {
            it
        }
    }

    /**
     * Independent of requestCheckPhone at this level: the update is sent whenever it is
     * subscribed, whatever earlier calls returned.
     */
    override fun requestUpdatePhone(body: UpdatePhoneBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestUpdatePhone(body)
        ).flatMap {
            it
        }
    }

    /**
     * EMPBody is forwarded unchanged; the Any payload carries no typed result.
     */
    override fun requestEMP(body: EMPBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestEMP(body)
        ).flatMap {
            it
        }
    }

    /**
     * Takes no input and returns EMPManageDeviceData as received.
     */
    override fun requestEMPManageList(): Observable<BaseResponse<EMPManageDeviceData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestEMPManageList()
        ).flatMap {
            it
        }
    }

    /**
     * CancelEMPBody passes straight through to the endpoint.
     */
    override fun requestCancelEMP(body: CancelEMPBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCancelEMP(body)
        ).flatMap {
            it
        }
    }

    /**
     * The list is declared as java.util.ArrayList, matching the contract; an empty list from the
     * endpoint reaches the subscriber as an empty list.
     */
    override fun requestEMPRecordList(): Observable<BaseResponse<ArrayList<EMPRecord>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestEMPRecordList()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; the ActivationCodePackage list is returned as emitted.
     */
    override fun requestPackageList(): Observable<BaseResponse<ArrayList<ActivationCodePackage>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestPackageList()
        ).flatMap {
            it
        }
    }

    /**
     * skuId is passed as an Int straight into the endpoint call; zero or negative values are not
     * rejected here.
     */
    override fun requestDeviceByPackage(skuId: Int): Observable<BaseResponse<ArrayList<ActivationCodeDevice>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestDeviceByPackage(skuId)
        ).flatMap {
            it
        }
    }

    /**
     * Shares its ActivationCodeBody input and ActivationResult output types with
     * requestActivationFromRenew; the two differ only in which endpoint method they call.
     */
    override fun requestActivationFromAdd(body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestActivationFromAdd(body)
        ).flatMap {
            it
        }
    }

    /**
     * Same body and result types as requestActivationFromAdd, sent to the renew endpoint instead.
     */
    override fun requestActivationFromRenew(body: ActivationCodeBody): Observable<BaseResponse<ActivationResult>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestActivationFromRenew(body)
        ).flatMap {
            it
        }
    }

    /**
     * Returns PromotionUser exactly as received.
     */
    override fun requestPromotionUserInfo(): Observable<BaseResponse<PromotionUser>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestPromotionUserInfo()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; the InviteRecord list passes through unchanged.
     */
    override fun requestMineInviteRecord(): Observable<BaseResponse<ArrayList<InviteRecord>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestMineInviteRecord()
        ).flatMap {
            it
        }
    }

    /**
     * The Boolean sits inside BaseResponse, so the caller must unwrap the envelope before reading
     * it.
     */
    override fun requestCheckWeChatBind(): Observable<BaseResponse<Boolean>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCheckWeChatBind()
        ).flatMap {
            it
        }
    }

    /**
     * BindWeChatBody is forwarded as built by the caller; no field is checked here.
     */
    override fun requestBindWechat(body: BindWeChatBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestBindWechat(body)
        ).flatMap {
            it
        }
    }

    /**
     * Like requestCheckWeChatBind, the Boolean answer arrives wrapped in BaseResponse.
     */
    override fun requestCheckCertification(): Observable<BaseResponse<Boolean>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCheckCertification()
        ).flatMap {
            it
        }
    }

    /**
     * CertificationBody is sent unmodified.
     */
    override fun requestCertification(body: CertificationBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCertification(body)
        ).flatMap {
            it
        }
    }

    /**
     * WithdrawalBody is forwarded with no check of its contents in this class.
     */
    override fun requestWithdrawal(body: WithdrawalBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestWithdrawal(body)
        ).flatMap {
            it
        }
    }

    /**
     * Takes no input; only the BaseResponse envelope is meaningful to the caller.
     */
    override fun requestUnBindingWechat(): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestUnBindingWechat()
        ).flatMap {
            it
        }
    }

    /**
     * Returns the WithdrawalRecord list as emitted by the endpoint.
     */
    override fun requestWithdrawalRecord(): Observable<BaseResponse<ArrayList<WithdrawalRecord>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestWithdrawalRecord()
        ).flatMap {
            it
        }
    }

    /**
     * Reached through CloudPhoneService, not MineService, although it is part of this model's
     * contract.
     */
    override fun requestMinePhone(): Observable<BaseResponse<ArrayList<CloudPhone>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(CloudPhoneService::class.java)
                .requestMinePhone()
        ).flatMap {
            it
        }
    }

    /**
     * ExchangeRewardsBody is forwarded unchanged; the Any payload carries no typed data.
     */
    override fun requestExchangeRewards(body: ExchangeRewardsBody): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestExchangeRewards(body)
        ).flatMap {
            it
        }
    }

    /**
     * Returns GroupPackageRes without transformation.
     */
    override fun requestGroupPackage(): Observable<BaseResponse<GroupPackageRes>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestGroupPackage()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; GroupInfo is passed through as received.
     */
    override fun requestGroupInfo(): Observable<BaseResponse<GroupInfo>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestGroupInfo()
        ).flatMap {
            it
        }
    }

    /**
     * Pay order building goes through CloudPhoneService; BuildPayOrderBody is forwarded and
     * ACPayOrder returned unchanged.
     */
    override fun requestBuildPayOrder(body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(CloudPhoneService::class.java)
                .requestBuildPayOrder(body)
        ).flatMap {
            it
        }
    }

    /**
     * Uses the same BuildPayOrderBody and ACPayOrder types as requestBuildPayOrder through the
     * same service; only the endpoint method differs.
     */
    override fun requestBuildDoubleElevenPayOrder(body: BuildPayOrderBody): Observable<BaseResponse<ACPayOrder>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(CloudPhoneService::class.java)
                .requestBuildDoubleElevenPayOrder(body)
        ).flatMap {
            it
        }
    }

    /**
     * PackageBody passes straight through and the CloudPhone list comes back unfiltered.
     */
    override fun requestDeviceListByPackage(body: PackageBody): Observable<BaseResponse<ArrayList<CloudPhone>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestDeviceListByPackage(body)
        ).flatMap {
            it
        }
    }

    /**
     * Returns a GroupInfo list, the list form of the type requestGroupInfo returns singly.
     */
    override fun requestMineGroupRecord(): Observable<BaseResponse<ArrayList<GroupInfo>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestMineGroupRecord()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; the GroupHistory list is returned as received.
     */
    override fun requestGroupHistory(): Observable<BaseResponse<ArrayList<GroupHistory>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestGroupHistory()
        ).flatMap {
            it
        }
    }

    /**
     * Unlike the other login calls, this one is reached through MineService, not LoginService,
     * although it returns the same LoginUserData type.
     */
    override fun requestQuickLogin(body: QuickLoginBody): Observable<BaseResponse<LoginUserData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestQuickLogin(body)
        ).flatMap {
            it
        }
    }

    /**
     * LoginBody is forwarded through LoginService as is.
     */
    override fun requestLogin(body: LoginBody): Observable<BaseResponse<LoginUserData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestLogin(body)
        ).flatMap {
            it
        }
    }

    /**
     * Same result type as requestLogin, with a LoginPwdBody sent to a separate endpoint method.
     */
    override fun requestLoginByPwd(body: LoginPwdBody): Observable<BaseResponse<LoginUserData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestLoginByPwd(body)
        ).flatMap {
            it
        }
    }

    /**
     * ThirdLoginBody is shared with requestWeChatLogin; the two differ only in the endpoint method
     * called.
     */
    override fun requestQQLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestQQLogin(body)
        ).flatMap {
            it
        }
    }

    /**
     * Same body and ThirdLoginResponse result as requestQQLogin, sent to the WeChat endpoint.
     */
    override fun requestWeChatLogin(body: ThirdLoginBody): Observable<BaseResponse<ThirdLoginResponse>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(LoginService::class.java)
                .requestWeChatLogin(body)
        ).flatMap {
            it
        }
    }

    /**
     * Takes no input and returns only the BaseResponse envelope.
     */
    override fun requestReceiveCoupon(): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestReceiveCoupon()
        ).flatMap {
            it
        }
    }

    /**
     * type is forwarded as an Int with no range check here; any value the caller passes reaches
     * the endpoint.
     */
    override fun requestCouponList(type: Int): Observable<BaseResponse<ArrayList<Coupon>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCouponList(type)
        ).flatMap {
            it
        }
    }

    /**
     * packageId and orderType are forwarded in declared order, keeping their Long and Int types.
     */
    override fun requestCanUseCoupon(
        packageId: Long,
        orderType: Int
    ): Observable<BaseResponse<ArrayList<Coupon>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCanUseCoupon(packageId, orderType)
        ).flatMap {
            it
        }
    }

    /**
     * The redemption code is sent as a bare String; blank or empty values are not filtered here.
     */
    override fun requestApplyRedemptionCode(redemptionCode: String): Observable<BaseResponse<Any>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestApplyRedemptionCode(redemptionCode)
        ).flatMap {
            it
        }
    }

    /**
     * Uses CommonService; configKey is passed through and the String value returns inside
     * BaseResponse.
     */
    override fun requestSysConfigValue(configKey: String): Observable<BaseResponse<String>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(CommonService::class.java)
                .requestSysConfigValue(configKey)
        ).flatMap {
            it
        }
    }

    /**
     * Returns CPSUserInfo as emitted.
     */
    override fun requestCpsUserInfo(): Observable<BaseResponse<CPSUserInfo>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCpsUserInfo()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; the InviteRegisterUser list passes through.
     */
    override fun requestInviteUser(): Observable<BaseResponse<ArrayList<InviteRegisterUser>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestInviteUser()
        ).flatMap {
            it
        }
    }

    /**
     * The caller's ArrayList instance itself is handed to the endpoint call, not a copy; an empty
     * list is forwarded too.
     */
    override fun requestCheckCode(activationCodes: ArrayList<String>): Observable<BaseResponse<Long>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestCheckCode(activationCodes)
        ).flatMap {
            it
        }
    }

    /**
     * Returns the NewGroupPackageData list without change.
     */
    override fun requestNewGBPackage(): Observable<BaseResponse<ArrayList<NewGroupPackageData>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestNewGBPackage()
        ).flatMap {
            it
        }
    }

    /**
     * RenewInstanceBody is forwarded and a CloudPhone list comes back unfiltered.
     */
    override fun requestInstanceBuyVipCode(body: RenewInstanceBody): Observable<BaseResponse<ArrayList<CloudPhone>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestInstanceBuyVipCode(body)
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; NewGroupBuyData is returned as received.
     */
    override fun requestNewGBData(): Observable<BaseResponse<NewGroupBuyData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestNewGBData()
        ).flatMap {
            it
        }
    }

    /**
     * id is a Long passed straight through. The Double result arrives inside BaseResponse with no
     * rounding or conversion here.
     */
    override fun requestReceiveRedEnvelope(id: Long): Observable<BaseResponse<Double>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestReceiveRedEnvelope(id)
        ).flatMap {
            it
        }
    }

    /**
     * Returns the ReceiveData list exactly as emitted.
     */
    override fun requestNewGBRecord(): Observable<BaseResponse<ArrayList<ReceiveData>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestNewGBRecord()
        ).flatMap {
            it
        }
    }

    /**
     * No arguments; RedEnvelopeRecordData passes through unchanged.
     */
    override fun requestRedEnvelopeRecord(): Observable<BaseResponse<RedEnvelopeRecordData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestRedEnvelopeRecord()
        ).flatMap {
            it
        }
    }

    /**
     * Returns MultiGroupBuyData as received.
     */
    override fun requestMultiGroupBuyData(): Observable<BaseResponse<MultiGroupBuyData>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestMultiGroupBuyData()
        ).flatMap {
            it
        }
    }

    /**
     * The MultiGroupPackageData list is returned without filtering.
     */
    override fun requestMultiGroupBuyPackage(): Observable<BaseResponse<ArrayList<MultiGroupPackageData>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestMultiGroupBuyPackage()
        ).flatMap {
            it
        }
    }

    /**
     * TransferBody is forwarded; the Int list in the reply is returned as received, and this class
     * reads none of its values.
     */
    override fun requestDeviceTransfer(body: TransferBody): Observable<BaseResponse<ArrayList<Int>>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestDeviceTransfer(body)
        ).flatMap {
            it
        }
    }

    /**
     * Returns PreSalePackageRes, the same type as requestMineDepositOrder, from a different
     * endpoint method.
     */
    override fun requestDoubleElevenPackages(): Observable<BaseResponse<PreSalePackageRes>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestDoubleElevenPackages()
        ).flatMap {
            it
        }
    }

    /**
     * Same PreSalePackageRes type as requestDoubleElevenPackages; the caller must not assume the
     * two payloads hold the same data.
     */
    override fun requestMineDepositOrder(): Observable<BaseResponse<PreSalePackageRes>> {
        return Observable.just(
            mRepositoryManager.obtainRetrofitService(MineService::class.java)
                .requestMineDepositOrder()
        ).flatMap {
            it
        }
    }

    /**
     * Only delegates to BaseModel.onDestroy. This class keeps no subscriptions or caches of its
     * own that would need releasing here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }
}
