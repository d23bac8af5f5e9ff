/*
 * Shows a list of Bens records in a RecyclerView, one item_bem row per entry, with a type
 * description, a currency-formatted value and a last-updated line. The constructor caches an
 * inflater and a currency formatter. The holder looks up its three TextViews once, so
 * onBindViewHolder only has to fill in text for the given position. The list is kept by reference,
 * and its size is the row count.
 */
package com.talretia.eleies2018_candidatos.Adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretia.eleies2018_candidatos.Entidades.Bens;
import com.talretia.eleies2018_candidatos.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class BensAdapter extends RecyclerView.Adapter<BensAdapter.MVH> {

    private ArrayList<Bens> list;
    private Context context;
    private LayoutInflater inflater;
    private NumberFormat nf;

    public BensAdapter(Context context, ArrayList<Bens> list) {
        this.list = list;
        this.context = context;
        // Built once for the device's default locale and reused for every bound row.
        nf = NumberFormat.getCurrencyInstance();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public MVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_bem,parent,false);

        return new MVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MVH mvh, int position) {
        mvh.txtNome.setText(list.get(position).getDescricaoDeTipoDeBem());
        // The value arrives as a string and is parsed to a double before formatting, so "1500.5"
        // is shown as 1500.5 in the local currency. A string that is not a number makes
        // parseDouble throw NumberFormatException.
        mvh.txtValor.setText(nf.format(Double.parseDouble(list.get(position).getValor())));
        mvh.txtData.setText("Atualizado em : "+list.get(position).getDataUltimaAtualizacao());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MVH extends RecyclerView.ViewHolder {

        private TextView txtNome,txtValor,txtData;

        MVH(View view) {
            super(view);
            txtNome = view.findViewById(R.id.txtNomeBem);
            txtValor = view.findViewById(R.id.txtValor);
            txtData = view.findViewById(R.id.txtData);
        }
    }
}
