/*
 * Shows candidates in a RecyclerView as item_candidato rows with the ballot name, number and party
 * abbreviation, and opens TelaCandidato when a row is tapped. Each holder looks up its views once.
 * onBindViewHolder fills them in and attaches a new click listener every time a row is bound. The
 * launch intent always carries the candidate id, and it carries an extra "p" when the role name
 * mentions president.
 */
package com.talretia.eleies2018_candidatos.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talretia.eleies2018_candidatos.Entidades.Candidatos;
import com.talretia.eleies2018_candidatos.R;
import com.talretia.eleies2018_candidatos.TelaCandidato;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CanditatosAdapter extends RecyclerView.Adapter<CanditatosAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<Candidatos> list;
    private LayoutInflater inflater;
    /**
     * When true, each row's image is set from the drawable resource id returned by
     * getFotoPresidente. Otherwise the image is left as the layout defines it.
     */
    private boolean picDefault;

    public CanditatosAdapter(Context context, ArrayList<Candidatos> list,boolean picDefault) {
        this.context = context;
        this.list = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.picDefault = picDefault;

    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_candidato,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.txtNome.setText(list.get(position).getNomeUrna());
        // Prefixing an empty string turns the number into text. Without it, setText would receive
        // an int, which TextView treats as a string resource id.
        holder.txtNumber.setText(""+list.get(position).getNumero());
        holder.txtColigacao.setText(list.get(position).getPartido().getSigla());

        if(picDefault){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(list.get(position).getFotoPresidente()));
        }

        holder.itemView.setOnClickListener(view -> {
            Candidatos candidatos = list.get(position);
            Intent intent = new Intent(context,TelaCandidato.class).putExtra("id",candidatos.getId());
            // Both capitalizations are checked because contains is case-sensitive. A role named
            // "Vice-Presidente" also matches, so it gets the "p" extra as well.
            if(candidatos.getCargo().getNome().contains("Presidente") || candidatos.getCargo().getNome().contains("presidente")){
                intent.putExtra("p",0);
            }
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNome,txtColigacao,txtNumber;
        private CircleImageView imageView;

        public MyViewHolder(View view) {
            super(view);
            txtNome = view.findViewById(R.id.txtNome);
            txtColigacao = view.findViewById(R.id.txtColigacao);
            txtNumber = view.findViewById(R.id.txtNumber);

            imageView = itemView.findViewById(R.id.imageView);
        }
    }

}
