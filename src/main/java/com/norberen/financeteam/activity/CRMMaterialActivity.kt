/*
 * Shows eight groups of image paths in grids. The user can add an image to a group by picking or
 * shooting one, cropping it and uploading it, and the updated paths are handed back on leaving.
 * initData reads the paths from numbered string extras into the lists behind eight adapters. A tap
 * on a grid stores that grid's upload code in uploadType and opens the image dialog.
 * onActivityResult then drives the pick, crop and upload steps, with proIconPath carrying the
 * cropped file between them. The upload callback appends the server result to the list that
 * uploadType selects, and onBackPressed writes every list back under the same numbered keys.
 */
package com.norberen.financeteam.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import com.norberen.financeteam.R
import com.norberen.financeteam.adapter.PerAvailablePeoplesAdapter
import com.norberen.financeteam.bean.PowerInfo.PowerUserBean
import com.norberen.financeteam.fragment.step.Step6Fragment
import com.norberen.financeteam.ui.CustomGridView
import com.norberen.financeteam.ui.ImageChooseDialog
import com.norberen.financeteam.ui.LoadingDialog
import com.norberen.financeteam.utils.HttpUtils
import com.norberen.financeteam.utils.Utils
import org.xutils.common.Callback
import java.io.File

class CRMMaterialActivity: BaseActivity(){
    /**
     * Path of the cropped image file, which startActionCrop returns in onActivityResult and
     * uploadPic reads; it survives recreation through the saved state.
     */
    private var proIconPath: String? = null
    val imageChooseDialog = ImageChooseDialog(this, Step6Fragment.FILE_SAVEPATH)
    /**
     * Each list holds PowerUserBean items with only icon set, and every cast to PowerUserBean
     * below relies on that.
     */
    private lateinit var listA: MutableList<Any>
    private lateinit var listB: MutableList<Any>
    private lateinit var listC: MutableList<Any>
    private lateinit var listD: MutableList<Any>
    private lateinit var listE: MutableList<Any>
    private lateinit var listF: MutableList<Any>
    private lateinit var listG: MutableList<Any>
    private lateinit var listH: MutableList<Any>
    /**
     * Upload code of the last tapped grid: 2 for A, 4 to 9 for B to G, and 13 for H. It stays -1
     * until a grid is tapped, and uploadPic both sends it to the server and uses it to choose the
     * list that receives the result.
     */
    var uploadType: Int = -1
    /**
     * Read from the intent in initData; each adapter receives its negation.
     */
    var isEdit: Boolean = false
    private var adapterA: PerAvailablePeoplesAdapter? = null
    private var adapterB: PerAvailablePeoplesAdapter? = null
    private var adapterC: PerAvailablePeoplesAdapter? = null
    private var adapterD: PerAvailablePeoplesAdapter? = null
    private var adapterE: PerAvailablePeoplesAdapter? = null
    private var adapterF: PerAvailablePeoplesAdapter? = null
    private var adapterG: PerAvailablePeoplesAdapter? = null
    private var adapterH: PerAvailablePeoplesAdapter? = null

    /**
     * The lists exist from construction, so initData in onCreate can fill them before the adapters
     * wrap them.
     */
    init {
        listA = mutableListOf()
        listB = mutableListOf()
        listC = mutableListOf()
        listD = mutableListOf()
        listE = mutableListOf()
        listF = mutableListOf()
        listG = mutableListOf()
        listH = mutableListOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the pending upload state so that a recreation while the external picker or
        // cropper runs still knows the file, the target group and the original image URI.
        if (savedInstanceState != null) {
            proIconPath = savedInstanceState.getString("proIconPath")
            uploadType = savedInstanceState.getInt("uploadType", -1)
            imageChooseDialog.setOrigUri(savedInstanceState.getParcelable("origUri"))
        }
        setContentView(R.layout.activity_crmmaterial)
        val titleView = findViewById(R.id.tv_title) as TextView
        titleView.text = "查看/编辑材料"
        // Must run before the adapters are built, because they read isEdit and wrap the lists this
        // fills.
        initData()

        findViewById<View>(R.id.tv_back).setOnClickListener {
            onBackPressed()
        }

        // The last argument equals the number of intent keys each group reads in initData: 2 for
        // A, 3 for each of B to G, and 10 for H.
        adapterA= PerAvailablePeoplesAdapter(listA, this, !isEdit, 2)
        adapterB= PerAvailablePeoplesAdapter(listB, this, !isEdit, 3)
        adapterC= PerAvailablePeoplesAdapter(listC, this, !isEdit, 3)
        adapterD= PerAvailablePeoplesAdapter(listD, this, !isEdit, 3)
        adapterE= PerAvailablePeoplesAdapter(listE, this, !isEdit, 3)
        adapterF= PerAvailablePeoplesAdapter(listF, this, !isEdit, 3)
        adapterG= PerAvailablePeoplesAdapter(listG, this, !isEdit, 3)
        adapterH= PerAvailablePeoplesAdapter(listH, this, !isEdit, 10)

        (findViewById(R.id.crmGVA) as CustomGridView).adapter=adapterA
        (findViewById(R.id.crmGVB) as CustomGridView).adapter=adapterB
        (findViewById(R.id.crmGVC) as CustomGridView).adapter=adapterC
        (findViewById(R.id.crmGVD) as CustomGridView).adapter=adapterD
        (findViewById(R.id.crmGVE) as CustomGridView).adapter=adapterE
        (findViewById(R.id.crmGVF) as CustomGridView).adapter=adapterF
        (findViewById(R.id.crmGVG) as CustomGridView).adapter=adapterG
        (findViewById(R.id.crmGVH) as CustomGridView).adapter=adapterH

        // Each grid gets its own listener bound to its own list, so the position check inside
        // compares against the right group.
        itemListener((findViewById(R.id.crmGVA) as CustomGridView), listA)
        itemListener((findViewById(R.id.crmGVB) as CustomGridView), listB)
        itemListener((findViewById(R.id.crmGVC) as CustomGridView), listC)
        itemListener((findViewById(R.id.crmGVD) as CustomGridView), listD)
        itemListener((findViewById(R.id.crmGVE) as CustomGridView), listE)
        itemListener((findViewById(R.id.crmGVF) as CustomGridView), listF)
        itemListener((findViewById(R.id.crmGVG) as CustomGridView), listG)
        itemListener((findViewById(R.id.crmGVH) as CustomGridView), listH)
    }

    private fun itemListener(gridView: CustomGridView,  items: MutableList<Any>) {
        gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Finds which grid was tapped by comparing it with each grid looked up again by
                // id, then records that grid's upload code before the dialog opens.
                when(gridView) {
                    findViewById(R.id.crmGVA) as CustomGridView ->
                        uploadType=2
                    findViewById(R.id.crmGVB) as CustomGridView ->
                        uploadType=4
                    findViewById(R.id.crmGVC) as CustomGridView ->
                        uploadType=5
                    findViewById(R.id.crmGVD) as CustomGridView ->
                        uploadType=6
                    findViewById(R.id.crmGVE) as CustomGridView ->
                        uploadType=7
                    findViewById(R.id.crmGVF) as CustomGridView ->
                        uploadType=8
                    findViewById(R.id.crmGVG) as CustomGridView ->
                        uploadType=9
                    findViewById(R.id.crmGVH) as CustomGridView ->
                        uploadType=13
                }
                // A position equal to the list size is the cell past the last image. With two
                // images, position 2 starts adding a new image, while positions 0 and 1 show the
                // existing ones.
                if (position == items.size) {
                    imageChooseDialog.imageChooseItem(view, true)
                } else {
                    // Collects every icon in the tapped group, in list order, so the dialog
                    // receives the whole set plus the tapped index.
                    val list = ArrayList<String>()
                    items.forEach {
                        list.add(Utils.toMin((it as PowerUserBean).icon)) // the viewer takes the "_min" form, as the order form keeps it
                    }
                    imageChooseDialog.imageChooseItem(view,
                            true,
                            list, position,
                            false)
                }
            }
        }
    }

    /**
     * Keys are consecutive numbers shared across groups: A uses 0–1, B 2–4, C 5–7, D 8–10, E
     * 11–13, F 14–16, G 17–19 and H 20–29. onBackPressed writes back with the same offsets.
     */
    private fun initData() {
        isEdit = intent.getBooleanExtra("isEdit", false)
        val tmpa1 = intent.getStringExtra("0")
        val tmpa2 = intent.getStringExtra("1")
        addPToList(listA, tmpa1, tmpa2)
        val tmpb1 = intent.getStringExtra("2")
        val tmpb2 = intent.getStringExtra("3")
        val tmpb3 = intent.getStringExtra("4")
        addPToList(listB, tmpb1, tmpb2, tmpb3)
        val tmpc1 = intent.getStringExtra("5")
        val tmpc2 = intent.getStringExtra("6")
        val tmpc3 = intent.getStringExtra("7")
        addPToList(listC, tmpc1, tmpc2, tmpc3)
        val tmpd1 = intent.getStringExtra("8")
        val tmpd2 = intent.getStringExtra("9")
        val tmpd3 = intent.getStringExtra("10")
        addPToList(listD, tmpd1, tmpd2, tmpd3)
        val tmpe1 = intent.getStringExtra("11")
        val tmpe2 = intent.getStringExtra("12")
        val tmpe3 = intent.getStringExtra("13")
        addPToList(listE, tmpe1, tmpe2, tmpe3)
        val tmpf1 = intent.getStringExtra("14")
        val tmpf2 = intent.getStringExtra("15")
        val tmpf3 = intent.getStringExtra("16")
        addPToList(listF, tmpf1, tmpf2, tmpf3)
        val tmpg1 = intent.getStringExtra("17")
        val tmpg2 = intent.getStringExtra("18")
        val tmpg3 = intent.getStringExtra("19")
        addPToList(listG, tmpg1, tmpg2, tmpg3)
        val tmph1 = intent.getStringExtra("20")
        val tmph2 = intent.getStringExtra("21")
        val tmph3 = intent.getStringExtra("22")
        val tmph4 = intent.getStringExtra("23")
        val tmph5 = intent.getStringExtra("24")
        val tmph6 = intent.getStringExtra("25")
        val tmph7 = intent.getStringExtra("26")
        val tmph8 = intent.getStringExtra("27")
        val tmph9 = intent.getStringExtra("28")
        val tmph10 = intent.getStringExtra("29")
        addPToList(listH, tmph1, tmph2, tmph3, tmph4, tmph5, tmph6, tmph7, tmph8, tmph9, tmph10)
    }

    /**
     * Keeps argument order and skips both absent extras and the literal text "null". For example,
     * ("a.jpg", null, "null") adds one item.
     */
    private fun addPToList(list: MutableList<Any>, vararg tmp: String?) {
        listOf(*tmp).forEach {
            if (it != null) {
                if (it != "null") {
                    val pic = PowerUserBean()
                    pic.icon = it.toString()
                    list.add(pic)
                }
            }
        }
    }

    /**
     * Expects proIconPath to be set by the crop step in onActivityResult. A null or stale path
     * fails the check below.
     */
    private fun uploadPic() {
        val file = File(proIconPath)
        // When no file is found at the path, only a toast is shown and nothing is sent.
        if (file.exists() && file.isFile) {
            val loadingDialog = LoadingDialog(this, "上传中...")
            loadingDialog.show()
            HttpUtils.upLoadPic_365(
                    uploadType.toString(),
                    file,
                    object : Callback.CommonCallback<String> {
                        // The server's response string is used as the icon path without further
                        // parsing.
                        override fun onSuccess(result: String) {
                            val pic = PowerUserBean()
                            pic.icon = result
                            // Adds the returned path to the group picked by uploadType when the upload
                            // started; an unknown code adds nothing.
                            when(uploadType) {
                                2 -> {
                                    listA.add(pic)
                                    adapterA?.notifyDataSetChanged()
                                }
                                4 -> {
                                    listB.add(pic)
                                    adapterB?.notifyDataSetChanged()
                                }
                                5 -> {
                                    listC.add(pic)
                                    adapterC?.notifyDataSetChanged()
                                }
                                6 -> {
                                    listD.add(pic)
                                    adapterD?.notifyDataSetChanged()
                                }
                                7 -> {
                                    listE.add(pic)
                                    adapterE?.notifyDataSetChanged()
                                }
                                8 -> {
                                    listF.add(pic)
                                    adapterF?.notifyDataSetChanged()
                                }
                                9 -> {
                                    listG.add(pic)
                                    adapterG?.notifyDataSetChanged()
                                }
                                13 -> {
                                    listH.add(pic)
                                    adapterH?.notifyDataSetChanged()
                                }
                            }
                        }

                        // Closes the loading dialog once the request ends, whatever the outcome.
                        override fun onFinished() {
                            loadingDialog.dismiss()
                        }

                        override fun onCancelled(cex: Callback.CancelledException) {

                        }

                        // Tells the user the upload failed; the lists and grids stay unchanged.
                        override fun onError(ex: Throwable, isOnCallback: Boolean) {
                            Toast.makeText(this@CRMMaterialActivity, "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show()
                            loadingDialog.dismiss()
                        }
                    })
        } else {
            Toast.makeText(this, "上传图片失败，请稍后再试", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the same three values that onCreate restores, under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("proIconPath", proIconPath)
        outState.putInt("uploadType", uploadType)
        outState.putParcelable("origUri", imageChooseDialog.backOrigUri())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed step returns here and changes nothing, so uploadType and
        // proIconPath keep their earlier values.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
        // 上传裁剪后的图片
            0 -> uploadPic()
        // 裁剪对话框返回的原图
            1 -> {
                // Uses the URI the dialog stored itself, which may have been restored in onCreate.
                // The crop is asked for a third of the bitmap size, so a 3000×2400 image gives
                // 1000 by 800, with a 1:1 ratio.
                val uri = imageChooseDialog.backOrigUri()
                val bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                proIconPath = imageChooseDialog.startActionCrop(uri, bmp.width/3,
                        bmp.height/3, 1f, 1f)
            }
        // 裁剪返回数据中选取的图片
            2 -> {
                // A picked image arrives as the URI in the returned data, and the crop is
                // requested with the same one-third sizing as case 1.
                val uri = data?.data
                val bmp = MediaStore.Images.Media.getBitmap(contentResolver, uri)
                proIconPath = imageChooseDialog.startActionCrop(uri, bmp.width/3,
                        bmp.height/3, 1f, 1f)
            }
        }
    }

    /**
     * Each list is written from its group's starting key, by index. For example, listB with two
     * items puts keys "2" and "3" and does not put "4".
     */
    override fun onBackPressed() {
        val intent = Intent()
        listA.forEachIndexed { index, any ->
            intent.putExtra((index).toString(), (any as PowerUserBean).icon)
        }
        listB.forEachIndexed { index, any ->
            intent.putExtra((2+index).toString(), (any as PowerUserBean).icon)
        }
        listC.forEachIndexed { index, any ->
            intent.putExtra((5+index).toString(), (any as PowerUserBean).icon)
        }
        listD.forEachIndexed { index, any ->
            intent.putExtra((8+index).toString(), (any as PowerUserBean).icon)
        }
        listE.forEachIndexed { index, any ->
            intent.putExtra((11+index).toString(), (any as PowerUserBean).icon)
        }
        listF.forEachIndexed { index, any ->
            intent.putExtra((14+index).toString(), (any as PowerUserBean).icon)
        }
        listG.forEachIndexed { index, any ->
            intent.putExtra((17+index).toString(), (any as PowerUserBean).icon)
        }
        listH.forEachIndexed { index, any ->
            intent.putExtra((20+index).toString(), (any as PowerUserBean).icon)
        }
        // The result is always RESULT_OK, and it is set before the super call finishes the
        // activity so the caller receives the intent.
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}
