/*
 * Lets the user set or clear a SOCKS5 proxy for a chosen group of cloud phones. On start it asks
 * the view model for the proxy records of the chosen devices. The observer fills the form only
 * when every device has a record and all records share the same values. Confirm and close each
 * build a ManageProxyBody, operationType 0 to set and 1 to clear, and submit it through
 * viewModel.manageProxy. The instanceProxy list is shared state: the observer loads it, and
 * confirm edits it in place before sending. A result of 1 triggers a restart of the devices before
 * leaving the screen.
 */
package com.bridezo.cloud_phone.mine.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.GroupCallback
import com.bridezo.cloud_phone.common.widget.CommonTipDialog
import com.bridezo.cloud_phone.databinding.FragmentProxyManageBinding
import com.bridezo.cloud_phone.device.data.CloudPhone
import com.bridezo.cloud_phone.device.data.InstanceProxyBody
import com.bridezo.cloud_phone.device.data.ManageProxyBody
import com.bridezo.cloud_phone.device.data.ProxyData
import com.bridezo.cloud_phone.mvvm.viewmodel.MineViewModel
import com.blankj.utilcode.util.ClickUtils

class ManageProxyFragment : Hilt_ManageProxyFragment<MineViewModel, FragmentProxyManageBinding>()  {

    override fun getLayoutId(): Int = R.layout.fragment_proxy_manage

    @Suppress("UNCHECKED_CAST")
    private val chooseDevices: ArrayList<CloudPhone> by lazy {
        arguments?.getSerializable("chooseDevices") as ArrayList<CloudPhone>? ?: arrayListOf()
    }

    /**
     * Holds the server's proxy records for the chosen devices, keyed by instanceCode. Confirm
     * overwrites or extends it, and close sends it unchanged.
     */
    private val instanceProxy = arrayListOf<ProxyData>()

    override fun initData(savedInstanceState: android.os.Bundle?) {
        binding.title.ivBack.setOnClickListener { goBack() }
        binding.title.tvTitle.text = "云手机网络配置"
        // Each clear icon empties its field, which fires that field's watcher and hides the icon
        // again.
        binding.ivClearHost.setOnClickListener { binding.etHost.setText("") }
        binding.ivClearPort.setOnClickListener { binding.etPort.setText("") }
        binding.ivClearUsername.setOnClickListener { binding.etUsername.setText("") }
        binding.ivClearPwd.setOnClickListener { binding.etPwd.setText("") }

        binding.etHost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon is shown only while the field has text. Visibility changes only on
                // edits, including setText from the records observer.
                binding.ivClearHost.visibility = if (binding.etHost.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearPort.visibility = if (binding.etPort.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearUsername.visibility = if (binding.etUsername.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        binding.etPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.ivClearPwd.visibility = if (binding.etPwd.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Global debouncing stops repeated taps from submitting the same body twice.
        ClickUtils.applyGlobalDebouncing(binding.btnConfirm) {
            // Only host and port are required. An empty username or password is still written into
            // every script, for example "-s  -k  -e" in the proxy command.
            if (binding.etHost.text.isNullOrEmpty()){
                showMessage("请输入IP地址")
                return@applyGlobalDebouncing
            }
            if (binding.etPort.text.isNullOrEmpty()){
                showMessage("请输入服务器端口")
                return@applyGlobalDebouncing
            }
            val host = binding.etHost.text.toString()
            val port = binding.etPort.text.toString()
            val username = binding.etUsername.text.toString()
            val pwd = binding.etPwd.text.toString()
            // All four script variants carry the same host, port, user and password and travel in
            // separate body fields. commandDG is a var because plugin setup steps are prepended
            // below.
            var commandDG = "dg config -r proxy -a proxy.enabled=true -a proxy.protocol=socks5 -a proxy.host=$host -a proxy.port=$port -a proxy.user=${username} -a proxy.pass=${pwd}"
            val commandGm = "gm config -a 'proxy.enabled=true;proxy.host=$host;proxy.port=$port;proxy.protocol=socks5;proxy.user=$username;proxy.password=$pwd'"
            val commandProxy = "proxy -r socks5 -a $host -p $port -s $username -k $pwd -e"
            val commandGif = "gif config -a proxy.enabled=true -a proxy.protocol=socks5 -a proxy.host=$host -a proxy.port=$port -a proxy.user=${username} -a proxy.pass=${pwd}"
            // No existing records means the plugin is installed first, and one new record is made
            // per device. For example, 3 devices and 0 records give 3 records.
            if (instanceProxy.isEmpty()){
                commandDG="dg apt install plugin:proxy;$commandDG"
                instanceProxy.clear()
                chooseDevices.forEach {
                    instanceProxy.add(ProxyData(instanceCode = it.instanceCode, proxyIp = host, serverPort = port, account = username, password = pwd))
                }

            }else{
                // Existing records take the new values in place, so the records sent match the
                // scripts.
                instanceProxy.forEach {
                    with(it){
                        it.proxyIp=host
                        it.serverPort=port
                        it.account=username
                        it.password=pwd
                    }
                }
                // If only some devices had records, for example 3 devices and 2 records, the
                // plugin is reinstalled and a record is added only for the 1 missing instanceCode.
                // With equal counts, commandDG gets no prefix.
                if (instanceProxy.size!=chooseDevices.size){
                    //部分设备还没有代理数据
                    commandDG="dg apt uninstall plugin:proxy;dg apt install plugin:proxy;$commandDG"
                    val exitInstanceProxyCodes = arrayListOf<String>()
                    instanceProxy.forEach {
                        exitInstanceProxyCodes.add(it.instanceCode)
                    }
                    chooseDevices.forEach {
                        if (!exitInstanceProxyCodes.contains(it.instanceCode)){
                            instanceProxy.add(ProxyData(instanceCode = it.instanceCode, proxyIp = host, serverPort = port, account = username, password = pwd))
                        }
                    }
                }
            }
            // The ids list uses instanceId, while the records use instanceCode.
            val instanceIds= ArrayList(chooseDevices.map { it.instanceId })
            val body =ManageProxyBody(operationType = 0, bdScriptContent = commandDG, intelligentScriptContent = commandGm, hwScriptContent = commandProxy, ids = instanceIds, appUserInstanceProxyIpRecordList = instanceProxy, txScriptContent = commandGif)
            viewModel.manageProxy(body=body)
        }

        ClickUtils.applyGlobalDebouncing(binding.title.tvRight) {
            // Only the Boolean callback acts. A false result, meaning the dialog was declined,
            // sends nothing.
            CommonTipDialog.newInstance(requireActivity(), "温馨提示", "关闭连接成功后云手机需要重启生效，是否继续关闭?",callback = object : GroupCallback{
                override fun callback(index: Int) {

                }

                override fun callback(result: Boolean) {
                    if (!result) return
                    val instanceIds= ArrayList(chooseDevices.map { it.instanceId })
                    // The clear scripts switch the proxy off in each variant, and the dg variant
                    // also uninstalls the plugin. The records list goes out as last loaded,
                    // without edits from the form.
                    val body =ManageProxyBody(operationType = 1, bdScriptContent = "dg config -a proxy.enabled=false;dg apt uninstall plugin:proxy", intelligentScriptContent = "gm config -a 'proxy.enabled=false'", hwScriptContent = "proxy -c -x", ids = instanceIds, appUserInstanceProxyIpRecordList = instanceProxy, txScriptContent = "gif config -a proxy.enabled=false")
                    viewModel.manageProxy(body=body)
                }
            }).showDialog()
        }

        // The lookup is requested on every initData, and the reply arrives through the
        // instanceProxy observer below.
        ArrayList(chooseDevices.map { it.instanceCode }).let {
            val body = InstanceProxyBody(instanceCodes = it)
            viewModel.instanceProxy(body)
        }
        viewModel.instanceProxy.observe(this) {
            // A null or empty reply only hides the loading view. The form stays blank and the
            // close action stays hidden.
            if (!it.isNullOrEmpty()){
                binding.llLoading.visibility=View.GONE
                instanceProxy.clear()
                if (it.isNotEmpty()) {
                    instanceProxy.addAll(it)
                    //判断代理是否都一致
                    val proxyIp=instanceProxy[0].proxyIp
                    val serverPort=instanceProxy[0].serverPort
                    val account=instanceProxy[0].account
                    val password=instanceProxy[0].password
                    if (instanceProxy.all { it.proxyIp == proxyIp && it.serverPort == serverPort && it.account == account && it.password == password }) {
                        // The form is filled only when records cover every chosen device. For
                        // example, with 3 devices and 2 matching records the form stays empty, but
                        // instanceProxy keeps the 2 records, so confirm takes the partial branch.
                        if (instanceProxy.size==chooseDevices.size){
                            binding.etHost.setText(proxyIp)
                            binding.etPort.setText(serverPort)
                            binding.etUsername.setText(account)
                            binding.etPwd.setText(password)
                            // The close action is shown only here, so it appears only when a
                            // consistent proxy exists on every device.
                            binding.title.tvRight.text = "关闭连接"
                            binding.title.tvRight.visibility=View.VISIBLE
                        }
                    }


                }
            }else{
                binding.llLoading.visibility=View.GONE
            }
        }

        viewModel.manageProxy.observe(this) {
            // 0 reports a successful set, and any other value shows the closing message.
            if (it == 0) {
                showMessage("设置连接成功")
            } else {
                showMessage("关闭连接成功")
            }
            // Only 1 restarts the devices, and leaving then waits for restartAction. Any other
            // value, including the closing message for values other than 1, leaves at once.
            if (it == 1) {
                //关闭
                val instanceCodes = ArrayList(chooseDevices.map { it.instanceCode })
                viewModel.restartAction(instanceCodes)
            } else {
                goBack()

            }
        }
        viewModel.restartAction.observe(this) {
            if (it == true) {
                // Leaves 500 ms after a true restart result. A false or null result keeps the
                // screen open.
                Handler(Looper.getMainLooper()).postDelayed({ goBack() }, 500)
            }
        }

    }


    companion object {
        /**
         * Copies the list into a new ArrayList so the bundle does not hold the caller's list.
         */
        fun newInstance(chooseDevices: ArrayList<CloudPhone>): ManageProxyFragment {
            val fragment = ManageProxyFragment()
            // Kept in the arguments, which outlive a recreation by the system.
            fragment.arguments = bundleOf("chooseDevices" to ArrayList(chooseDevices))
            return fragment
        }
    }
}
