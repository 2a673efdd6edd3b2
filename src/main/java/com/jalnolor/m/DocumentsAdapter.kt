package com.jalnolor.m

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalnolor.DocumentRowBinding
import com.jalnolor.getStringOrNull
import org.json.JSONObject

/**
 * A shift's missing documents, given as JSON strings: name and status on each row. Tapping a row
 * hands its image type and action to onUpload, which starts the camera for it.
 */
class DocumentsAdapter(
    private val activity: Activity,
    private val docs: List<String>,
    private val onUpload: (String, String) -> Unit
) : RecyclerView.Adapter<DocumentsAdapter.ViewHolder>() {
    class ViewHolder(val binding: DocumentRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = docs.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(DocumentRowBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val doc = JSONObject(docs[position])
        holder.binding.docName.text = getStringOrNull(doc, "description") ?: ""
        holder.binding.statusDescription.text = getStringOrNull(doc, "statusLabel") ?: ""
        holder.binding.statusCheck.visibility = View.GONE
        holder.binding.root.setOnClickListener {
            onUpload(getStringOrNull(doc, "imageType") ?: "", getStringOrNull(doc, "action") ?: "")
        }
    }
}
