/*
 * Shows the intro screen for one document upload step, using the page type, document ids, schema,
 * JSON string and step counts that create() stores in the arguments. onViewCreated wires the back,
 * upload and skip buttons, sets the title by page type and fills the progress bar. It then calls
 * bindData, which parses jsonStr into DocumentID to fill the guide title, paragraph, tips and
 * template image. Upload either pushes PhotoReviewFragment for Universal documents 11 and 15, or
 * asks the host UploadDocumentActivity to show its upload fragment. Back and skip both finish the
 * host activity, and skip first sets result code 1.
 */
package com.jalnolor.m.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jalnolor.FragmentIntroBinding
import com.jalnolor.buildGlideUrl
import com.jalnolor.m.Tools
import com.jalnolor.m.UploadDocumentActivity
import com.jalnolor.m.helper.DocumentID
import zendesk.messaging.R

class DocumentIntroFragment : Fragment() {

    /**
     * Each argument is read lazily on first use, so the fragment must already have arguments by
     * then, or requireArguments throws.
     */
    private val pageType: String? by lazy {
        requireArguments().getString("pageType")
    }

    private val docName: String? by lazy {
        requireArguments().getString("docname")
    }

    private val docListId: String? by lazy {
        requireArguments().getString("docListID")
    }

    private val schema: String? by lazy {
        requireArguments().getString("schema")
    }

    private val jsonStr: String? by lazy{
        requireArguments().getString("jsonStr")
    }

    /**
     * getInt returns 0 when the key is missing.
     */
    private val completedSteps: Int by lazy{
        requireArguments().getInt("completedSteps")
    }

    private val totalSteps: Int by lazy{
        requireArguments().getInt("totalSteps")
    }

    companion object {
        fun create(page: String, name:String,docListID:String,schema:String,jsonStr:String,
                    completedSteps: Int, totalSteps:Int): DocumentIntroFragment {
            val fragment = DocumentIntroFragment()
            // The 1 is only an initial capacity hint; the bundle grows to hold all seven entries.
            val args = Bundle(1).apply {
                putString("pageType", page)
                putString("docname",name)
                putString("docListID",docListID)
                putString("schema",schema)
                putString("jsonStr",jsonStr)
                putInt("completedSteps",completedSteps)
                putInt("totalSteps",totalSteps)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentIntroBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentIntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.backButton.setOnClickListener{
            onBackClick(it)
        }

        binding.uploadButton.setOnClickListener{
           onUploadClick(it)
        }

        binding.skipButton.setOnClickListener{
           onSkipClick(it)
        }

        when {
            // Kotlin's nullable equals returns false for a null pageType, so an unknown or missing
            // type leaves the layout's default title in place.
            pageType.equals("Profile")-> {
                binding.titleText.text = this.getString(com.jalnolor.m.R.string.str_profile_photo_title)
                binding.secondaryHeader.visibility = View.GONE
            }
            pageType.equals("Documents") -> {
                binding.titleText.text = "Upload documents and certifications"
            }
            pageType.equals("HepB") -> {
                binding.titleText.text = "Upload Hep B Vaccine"
            }
        }
        // The +1 counts the current step as done; for example, 2 of 4 steps gives (3*100)/(5) =
        // 60, using integer division.
        binding.progressBar.progress = (completedSteps+1)*100/(totalSteps+1)
        bindData()
        Tools.trackScreen(this.activity,DocumentIntroFragment::class.java.simpleName,null)
    }

    private fun onBackClick(v:View) {
        requireActivity().finish()
    }

    private fun onUploadClick(v:View) {
        // Universal documents 11 and 15 go to photo review; any other document relies on the host
        // being UploadDocumentActivity, or the cast throws.
        if (schema == "Universal" && docListId == "11" || schema == "Universal" && docListId == "15") {
            openPhotoReview()
        } else {
            (activity as UploadDocumentActivity).showUploadFragment()
        }
    }

    private fun onSkipClick(v:View) {
        // Sets result code 1 for the caller before closing.
        requireActivity().setResult(1)
        requireActivity().finish()
    }

    private fun openPhotoReview() {
        // The !! are met when the fragment was built by create(), whose parameters are non-null.
        val fragment = PhotoReviewFragment.newInstance(docListId!!,schema!!,jsonStr!!)
        // Added to the back stack, so pressing back returns to this intro screen.
        requireActivity().supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "PhotoReviewFragment")
            .addToBackStack(null)
            .commit()
    }

    private fun bindData(){
        val docData = Gson().fromJson(jsonStr,DocumentID::class.java)
        // Shows the guide text when present, and otherwise falls back to the document name.
        binding.docTitleText.text = docData.data?.mobileGuides?.text ?: docData.data?.docName
        if (docData.data?.mobileGuides?.paragraph != null)
            binding.paragraphText.text = formatText(docData.data.mobileGuides.paragraph)

        // The photo tips and button label apply only to Universal document 11, even though
        // document 15 also goes to photo review.
        if (docData.data?.docSchema == "Universal" && docData.data.docListID == "11") {
            binding.tipsLayout.visibility = View.VISIBLE
            binding.tipsTitleText.text = "Tips for a good profile photo"
            binding.firstTipText.text = "Make sure that your face is clearly visible"
            binding.secondTipText.text = "Use a photo that you're facing forward, directly looking at the camera"
            binding.uploadButton.text = "Add a profile photo"
        }
        // The image loads only when the guide supplies a template.
        if (docData.data?.mobileGuides?.template != null){
            Glide.with(requireActivity()).load(requireContext().buildGlideUrl(docData.data.mobileGuides.template)).into(binding.templateImage)
        }
    }

    // Turns escaped newlines and bullet escapes from the JSON text into real characters
    private fun formatText(str:String?): String? {
        // For example, the raw text "a\nb" with a literal backslash becomes two lines.
        return str?.replace("\\n","\n")
            ?.replace("\\u2022","\u2022")
    }

    @Keep
    data class DocumentField(val title:String?, val template:String?,val text:String?,val paragraph:String?,
                        val label:String?,val code:Int?,val link:String?)
}
