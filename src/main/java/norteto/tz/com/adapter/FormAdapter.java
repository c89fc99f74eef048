package norteto.tz.com.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import norteto.tz.com.R;
import norteto.tz.com.activity.MainActivity;
import norteto.tz.com.config.NorteToApp;
import norteto.tz.com.config.NortetoEndpoints;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists saved form submissions from a JSON array string. Each row can be opened, uploaded or
 * deleted through the hosting MainActivity.
 */
public class FormAdapter extends RecyclerView.Adapter<FormAdapter.HistoryViewHolder> {

    private JSONArray historyList;
    private File profileFile, signatureFile;
    private String formType;
    /**
     * Cast to MainActivity in click handlers, so this adapter only works when created with that
     * activity as its context.
     */
    private Context mcontext;
    /**
     * Along with signatureFile and formType, this is shared adapter state. Binding or clicking any
     * row overwrites it, which is why listeners capture per-row copies.
     */
    private Long positionedId;

    public FormAdapter(Context context, String responses) {
        mcontext = context;
        try {
            // On invalid JSON, historyList stays null and getItemCount throws on first layout.
            historyList = new JSONArray(responses);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        //holding inner layout views
        private TextView jinaLaMhusika,  dateCreated, formType;
        private ImageView deleteBtn, sendFormBtn, sentStatus, usersImage;
        private LinearLayout dataLayout;

        public HistoryViewHolder(View itemView) {
            super(itemView);

            dataLayout = itemView.findViewById(R.id.dataLayout);
            sendFormBtn = itemView.findViewById(R.id.sendFormBtn);
            deleteBtn = itemView.findViewById(R.id.deleteItem);
            sentStatus = itemView.findViewById(R.id.sentStatus);
            usersImage = itemView.findViewById(R.id.usersImage);
            formType = itemView.findViewById(R.id.formType);
            jinaLaMhusika = itemView.findViewById(R.id.jinaLaMhusika);
            dateCreated = itemView.findViewById(R.id.dateCreated);

        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, Object obj, int position);
    }

    private FormAdapter.OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(FormAdapter.OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    @NonNull
    @Override
    public FormAdapter.HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history, parent, false);
        return new FormAdapter.HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FormAdapter.HistoryViewHolder holder, int position) {

        try {
            // A JSONException anywhere below stops binding partway. The row then keeps listeners
            // and text left over from its recycled previous item.
            final JSONObject row = historyList.getJSONObject(position);
            Log.i("adapter?:", row.toString());
            if (row.has("first_name")) {
                holder.jinaLaMhusika.setText(row.getString("first_name"));
            } else {
                // Rows without "first_name" (AMCOS) are named by "name", so each record needs one
                // of the two.
                holder.jinaLaMhusika.setText(row.getString("name"));
            }

            holder.dateCreated.setText(row.getString("timestamp"));

            // Cleared first, so a row lacking an image has none, not the file of the row bound
            // before it.
            signatureFile = profileFile = null;
            if(row.has("signature_image")){
                signatureFile = new File(row.getString("signature_image"));
            }
            if(row.has("profile_image")){
                profileFile = new File(row.getString("profile_image"));
            }

            // The record id is "unique_no" when present, otherwise "id"; one of them must be a
            // long.
            if(row.has("unique_no")){
                positionedId = row.getLong("unique_no");
            }else{
                positionedId = row.getLong("id");
            }

            // the fields are overwritten by every bound row, so keep this row's values
            final Long itemId = positionedId;
            final File itemSignatureFile = signatureFile;


            // "isUploaded" is compared as the string "1". Uploaded rows hide the send button, and
            // every row can be deleted.
            if (row.getString("isUploaded").equals("1")) {
                Log.i("isIt is uploaded?: ", "yes");
                holder.sentStatus.setVisibility(View.VISIBLE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.sendFormBtn.setVisibility(View.GONE);
            } else {
                Log.i("isIt is uploaded?: ", "no");
                holder.sentStatus.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                holder.sendFormBtn.setVisibility(View.VISIBLE);
            }


            holder.dataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("adapterPosition?:", row.toString());

                    readFormType(row.toString());
                    // Logs the shared field, which holds whichever row was bound last, not
                    // necessarily this one.
                    Log.i("positionedId?:", String.valueOf(positionedId));

                    try {
                        // "id" for a row (AMCOS) without "unique_no", as bound above
                        ((MainActivity) mcontext).updateModel(row.getLong(row.has("unique_no") ? "unique_no" : "id"), formType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    notifyDataSetChanged();
                }
            });

            holder.sendFormBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    readFormType(row.toString());
                    // Restores this row's id and signature into the shared fields, because
                    // sendingForm and its success callback read them from there.
                    positionedId = itemId;
                    signatureFile = itemSignatureFile;
                    // formType is set by readFormType just above. Other values send nothing, and
                    // if parsing failed a null formType throws here.
                    if(formType.equals("mkulima")) {
                        sendingForm(row.toString(), NortetoEndpoints.submitMkulimaDeets, 1);
                    } else if(formType.equals("amcos")){
                        sendingForm(row.toString(), NortetoEndpoints.submitUsajiliAmcos, 2);
                    }

                }
            });


            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    readFormType(row.toString());

                    ((MainActivity) mcontext).deleteItem(itemId, formType);
                    notifyDataSetChanged();
                }

            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the shared formType from the row's "formType" key. On failure the previous value is
     * kept.
     */
    private void readFormType(String inputValue){
        try {
            JSONObject row = new JSONObject(inputValue);
            formType = row.getString("formType");

            Log.i("fortTyoe?:", formType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return historyList.length();
    }

    private void remove(JSONObject jsonObject){
        jsonObject.remove("signature_image");
    }
    private void updateList(){

    }

    /**
     * Posts one saved form as multipart data with its signature file. On HTTP 200 the success
     * callback asks MainActivity to update the row saved in positionedId.
     */
    private void sendingForm(final String data, final String url, final int formSource) {

        // Non-cancelable, so every path that ends the request must dismiss it. A success
        // status other than 200 leaves it showing.
        final ProgressDialog progressDialog = new ProgressDialog(mcontext);
        try {

            progressDialog.setMessage("Fomu inatumwa ...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestParams params = new RequestParams();

            params.put("data", data);
            // The file from the last bound or clicked row, restored in the send click handler just
            // before this call. AMCOS rows have none.
            if (signatureFile != null) params.put("signature_image", signatureFile);
            // Server source code: 1 for the farmer form, 2 for AMCOS, matching the endpoint chosen
            // by the caller.
            params.put("src", formSource); //1 is for Mkulima, 2 is for AMCOS

            Log.i("putting?:", formSource + " " + data);


            AsyncHttpClient client = new AsyncHttpClient();
            client.setTimeout(20000); //timeout of 20sec
            //send form;
            client.post(url, params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    super.onStart();
                    // Only hides the dialog when offline; the request itself still proceeds and
                    // fails through onFailure.
                    if (!NorteToApp.isOnline()) {
                        progressDialog.dismiss();
                        Log.i("internet?: ", "no...");
                    }
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    try {
                        String result = new String(response, "UTF-8");

                        if (statusCode == 200) {
                            Log.i("SuccessResponse: ", result);

                            ((MainActivity) mcontext).updateModel(positionedId, formType);

                            Log.i("uploadedddd?: ", "yes");

                            progressDialog.dismiss();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                    progressDialog.dismiss();
                    // Failures with no response body, such as timeouts or no connection, close the
                    // dialog without telling the user.
                    if (errorResponse != null) {
                        try {
                            Log.i("failurelogin", statusCode + new String(errorResponse, "UTF-8"));

                            AlertDialog.Builder builder = new AlertDialog.Builder(mcontext);
                            builder.setMessage("Imeshindikana kutuma fomu. Tafadhali jaribu tena")
                                    .setCancelable(false)
                                    .setPositiveButton("Sawa", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                            AlertDialog alert = builder.create();
                            alert.show();


                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                    }
                }
            });

        } catch (Exception e) {
            // e.g. the signature file is no longer on disk: the form is not sent
            e.printStackTrace();
            progressDialog.dismiss();
            new AlertDialog.Builder(mcontext).setMessage("Imeshindikana kutuma fomu. Tafadhali jaribu tena").setPositiveButton("Sawa", null).show();
        }
    }
}
