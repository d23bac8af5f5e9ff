/*
 * Shows a fixed list of two presidential candidates, built in code with a bundled photo each, in a
 * RecyclerView that becomes the whole screen. Nothing is fetched here, and what a tap does is left
 * to the adapter.
 */
package com.talretia.eleies2018_candidatos;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talretia.eleies2018_candidatos.Adapters.CanditatosAdapter;
import com.talretia.eleies2018_candidatos.Entidades.Candidatos;
import com.talretia.eleies2018_candidatos.Entidades.Cargo;
import com.talretia.eleies2018_candidatos.Entidades.Partido;

import java.util.ArrayList;

/**
 * The launcher: lists the presidential candidates, who ship with the app with a photo each.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<Candidatos> list=new ArrayList<>();
        // This id string is what a tapped row hands on as the "id" extra, as CandidatosTest checks
        // for the second row.
        list.add(new Candidatos("280000000001","JOSÉ ANTÔNIO",31,new Partido("PAP"),new Cargo("Presidente"),R.drawable.foto_jose));
        list.add(new Candidatos("280000000002","MARIA CONCEIÇÃO",62,new Partido("PVA"),new Cargo("Presidente"),R.drawable.foto_maria));
        RecyclerView recyclerView=new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CanditatosAdapter(this,list,true));
        // CandidatosTest.lista expects this view to be child 0 of android.R.id.content, so
        // wrapping it in a layout means changing that lookup too.
        setContentView(recyclerView);
    }
}
