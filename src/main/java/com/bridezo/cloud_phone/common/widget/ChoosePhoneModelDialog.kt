/*
 * Shows a bottom dialog where the user picks a phone brand and then one of that brand's models,
 * from a map of brand name to model list supplied through newInstance. Two panels share the view:
 * a brand list with its search field, and a model list with its search field, and only one pair is
 * visible at a time. Master lists hold every brand or every model of the chosen brand, and the
 * adapter lists hold the filtered subset of the same objects, so check flags set through either
 * list are seen by both. The brand button's text and the current-model text act as the selection
 * state that confirm reads and passes to the callback.
 */
package com.bridezo.cloud_phone.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.AccountCallback
import com.bridezo.cloud_phone.device.data.PhoneBrand
import com.bridezo.cloud_phone.device.data.PhoneModel
import com.bridezo.cloud_phone.device.ui.PhoneBrandAdapter
import com.bridezo.cloud_phone.device.ui.PhoneModelAdapter
import java.util.Locale
import app.toast.Strings

class ChoosePhoneModelDialog(
    mContext: Context
) : BaseDialog(mContext) {

    /**
     * Brand name to its models, and the only source for both lists; initView dereferences it with
     * !!, so it must be set, as newInstance does, before initView runs.
     */
    private var phoneModelData: HashMap<String, ArrayList<PhoneModel>>? = null
    private var callback: AccountCallback? = null
    private val brandList = ArrayList<PhoneBrand>()
    private val modelList = ArrayList<PhoneModel>()
    private val brandAdapterData = ArrayList<PhoneBrand>()
    private val modelAdapterData = ArrayList<PhoneModel>()

    companion object {
        // Clears whichever search field is visible, checking the brand field first; the cleared
        // text fires that field's watcher, which refills its list with every entry.
        fun resetSearchPanels(brandRv: RecyclerView, brandEt: EditText, modelRv: RecyclerView, modelEt: EditText, clear: View) {
            if (brandEt.visibility == View.VISIBLE) {
                brandEt.setText("")
            } else if (modelEt.visibility == View.VISIBLE) {
                modelEt.setText("")
            }
        }

        fun newInstance(
            mContext: Context,
            phoneModelData: HashMap<String, ArrayList<PhoneModel>>,
            callback: AccountCallback
        ): ChoosePhoneModelDialog {
            return ChoosePhoneModelDialog(mContext).apply {
                this.phoneModelData = phoneModelData
                this.callback = callback
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_phone_model, null)
        val tvClose = view.findViewById<TextView>(R.id.tv_close)
        tvClose.setOnClickListener { dismissDialog() }

        val btnConfirm = view.findViewById<TextView>(R.id.btn_confirm)
        // Brands appear in the map's iteration order, which for a HashMap is not sorted.
        phoneModelData!!.forEach {
            brandList.add(PhoneBrand(it.key))
        }
        brandAdapterData.addAll(brandList)
        val tvCurrentModel = view.findViewById<TextView>(R.id.tvCurrentModel)
        val etSearchBrand = view.findViewById<EditText>(R.id.etSearchBrand)
        val etSearchModel = view.findViewById<EditText>(R.id.etSearchModel)
        val rvBrand = view.findViewById<RecyclerView>(R.id.rvBrand)
        val rvModel = view.findViewById<RecyclerView>(R.id.rvModel)
        rvBrand.layoutManager = LinearLayoutManager(mContext)
        rvModel.layoutManager = LinearLayoutManager(mContext)
        val brandAdapter = PhoneBrandAdapter(R.layout.item_phone_brand, brandAdapterData)
        val modelAdapter = PhoneModelAdapter(R.layout.item_phone_brand, modelAdapterData)
        rvBrand.adapter = brandAdapter
        rvModel.adapter = modelAdapter

        // Picking a different brand puts its name in the brand button, marks only it, loads its
        // models with every check cleared, empties the current model and switches to the model
        // panel.
        brandAdapter.setOnItemClickListener { _, _, position ->
            val brand = brandAdapterData[position]

            // Tapping the brand already chosen does nothing, so the model picked for it is kept.
            if (brand.brand == btnConfirm.text.toString()) {
                return@setOnItemClickListener
            }
            btnConfirm.text = brand.brand
            brandAdapterData.forEach {
                it.check = it.brand == brand.brand
            }
            modelList.clear()
            // The key is present because every brand item was built from the map's keys.
            modelList.addAll(phoneModelData!![brand.brand]!!)
            modelList.forEach {
                it.check = false
            }
            modelAdapterData.clear()
            modelAdapterData.addAll(modelList)
            tvCurrentModel.text = ""
            brandAdapter.notifyDataSetChanged()
            modelAdapter.notifyDataSetChanged()
            rvModel.scrollToPosition(0)
            // modelList already holds the new brand's models here, so the cleared text makes the
            // model watcher rebuild the shown list from them.
            etSearchModel.setText("")
            rvBrand.visibility = View.GONE
            etSearchBrand.visibility = View.GONE
            rvModel.visibility = View.VISIBLE
            etSearchModel.visibility = View.VISIBLE
        }
        modelAdapter.setOnItemClickListener { _, _, position ->
            val model = modelAdapterData[position]
            tvCurrentModel.text = model.label
            // Marks by label across the whole brand list, not just the filtered rows, so the
            // choice survives later searches.
            modelList.forEach {
                it.check = it.label == model.label
            }
            modelAdapter.notifyDataSetChanged()
        }

        etSearchBrand.addTextChangedListener(object : TextWatcher {
            // Refilters brands by case-insensitive substring: typing "sa" is compared as "SA"
            // against each upper-cased brand name. The checked brand's name is read before the
            // list is rebuilt and re-applied afterwards.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var temp = ""
                brandAdapterData.forEach {
                    if (it.check) {
                        temp = it.brand
                    }
                }
                brandAdapterData.clear()
                if (etSearchBrand.text.isNullOrEmpty().not()) {
                    brandList.forEach {
                        if (it.brand.uppercase(Locale.ROOT).contains(etSearchBrand.text.toString().uppercase(Locale.ROOT))) {
                            brandAdapterData.add(it)
                        }
                    }
                } else {
                    brandAdapterData.addAll(brandList)
                }
                brandAdapterData.forEach {
                    it.check = it.brand == temp
                }
                brandAdapter.notifyDataSetChanged()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        etSearchModel.addTextChangedListener(object : TextWatcher {
            // Same filtering for models, except the checked label is taken from the full model
            // list, so a model hidden by the previous filter stays selected once it is shown
            // again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var temp = ""
                modelList.forEach {
                    if (it.check) {
                        temp = it.label
                    }
                }
                modelAdapterData.clear()
                if (etSearchModel.text.isNullOrEmpty().not()) {
                    modelList.forEach {
                        if (it.label.uppercase(Locale.ROOT).contains(etSearchModel.text.toString().uppercase(Locale.ROOT))) {
                            modelAdapterData.add(it)
                        }
                    }
                } else {
                    modelAdapterData.addAll(modelList)
                }
                modelAdapterData.forEach {
                    it.check = it.label == temp
                }
                modelAdapter.notifyDataSetChanged()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        view.findViewById<ImageView>(R.id.ivClear).setOnClickListener { // 清空搜索框
            resetSearchPanels(rvBrand, etSearchBrand, rvModel, etSearchModel, it)
        }
        // Lets the user return from the brand panel to the models of the brand already chosen.
        tvCurrentModel.setOnClickListener {
            if (btnConfirm.text.isNullOrEmpty().not()) { // 展示搜索框
                rvBrand.visibility = View.GONE
                etSearchBrand.visibility = View.GONE
                rvModel.visibility = View.VISIBLE
                etSearchModel.visibility = View.VISIBLE
            }
        }
        // The brand button doubles as the way back to the brand panel.
        btnConfirm.setOnClickListener {
            rvBrand.visibility = View.VISIBLE
            etSearchBrand.visibility = View.VISIBLE
            rvModel.visibility = View.GONE
            etSearchModel.visibility = View.GONE
        }

        view.findViewById<TextView>(R.id.tv_to_confirm).setOnClickListener {
            // Both a brand and a model label must be present before the selection is passed on;
            // otherwise a centred toast asks for them.
            if (btnConfirm.text.isNullOrEmpty() || tvCurrentModel.text.isNullOrEmpty()) {
                Strings.make(android.view.Gravity.CENTER, 0, 100, R.drawable.bg_toast, Color.WHITE)
                    .show("请选择品牌或型号")
            } else {
                // Sends the model field of the checked model, falling back to the shown label when
                // no item is checked.
                callback?.callback(btnConfirm.text.toString(),
                    modelList.find { it.check }?.model ?: tvCurrentModel.text.toString())
                dismissDialog()
            }
        }
        // The content is attached only after every listener is set, anchored to the bottom of the
        // screen.
        setContentView(view, false, Gravity.BOTTOM)
    }
}
