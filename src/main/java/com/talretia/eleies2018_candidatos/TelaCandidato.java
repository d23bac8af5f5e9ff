/*
 * Shows one candidate's details: it reads the state code from preferences, fetches the candidate
 * record from the TSE candidacy REST service with Volley, parses it with Gson and fills the
 * layout. onCreate sets up the toolbar and reads the intent extras, then calls loadCandidato,
 * which builds the URL and queues a GET. On success the response is re-decoded, parsed into the
 * candidato field and handed to loadCandidatoInformation, which relies on candidato already being
 * set. A network error shows a Snackbar whose action calls loadCandidato again with the same
 * queue. The progress bar is hidden on every outcome, but the details container is shown only
 * after a successful fill.
 */
package com.talretia.eleies2018_candidatos;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.talretia.eleies2018_candidatos.Adapters.BensAdapter;
import com.talretia.eleies2018_candidatos.Entidades.Candidatos;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.Charset;
import java.text.NumberFormat;

public class TelaCandidato extends AppCompatActivity {


    /**
     * State code read from the "CONF" preference "estado", defaulting to "AC"; it goes into the
     * URL path unless pos is 0.
     */
    private String sigla;
    private Toolbar toolbar;
    private Candidatos candidato;
    /**
     * Taken from the "p" extra (1 when absent); 0 switches the lookup to the national "BR" scope
     * instead of the saved state.
     */
    private int pos;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_candidato);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SharedPreferences prefs=getSharedPreferences("CONF",Context.MODE_PRIVATE);
        sigla=prefs.getString("estado","AC");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras() must be non-null here and again in loadCandidato, which appends the "id"
        // extra to the URL.
        pos=getIntent().getExtras().getInt("p",1);
        loadCandidato();
    }

    private void loadCandidato() {


        String URL;

        // Example: with pos 1 and sigla "SP" the path contains /2018/SP/; with pos 0 it contains
        // /2018/BR/; in both cases the "id" extra ends the URL.
        if(pos!=0)
            URL="http://divulgacandcontas.tse.jus.br/divulga/rest/v1/candidatura/buscar/2018/"+sigla+"/2022802018/candidato/"+getIntent().getExtras().getString("id");
        else
        URL="http://divulgacandcontas.tse.jus.br/divulga/rest/v1/candidatura/buscar/2018/BR/2022802018/candidato/"+getIntent().getExtras().getString("id");

        // The first call builds the queue; each retry from the Snackbar reuses it.
        if(queue==null) queue = Volley.newRequestQueue(this);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                    try {
                        // The response arrives decoded as ISO-8859-1; re-read the bytes as UTF-8
                        String json = new String(response.getBytes("ISO-8859-1"), Charset.forName("UTF-8"));
                        // Any exception from parsing or from filling the views is printed and shown
                        // in a Snackbar in place of the spinner; the details stay hidden.
                        candidato= gson.fromJson(json, Candidatos.class);
                        loadCandidatoInformation();}
                    catch (Exception e){e.printStackTrace();
                        // Indefinite and without a retry action, unlike the connection error
                        // below, so the screen stays on this message.
                        Snackbar.make(toolbar,"DADOS INVÁLIDOS",Snackbar.LENGTH_INDEFINITE).show();
                        findViewById(R.id.progressBar2).setVisibility(View.GONE);}
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               error.printStackTrace();
                Snackbar.make(toolbar,"SEM CONEXÃO",Snackbar.LENGTH_INDEFINITE).setAction("TENTAR NOVAMENTE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      loadCandidato();
                    }
                }).show();
                findViewById(R.id.progressBar2).setVisibility(View.GONE);
            }
        });
        // Each call to loadCandidato builds a new request with its own policy, so the attempt
        // counter starts at zero again after every Snackbar retry.
        stringRequest.setRetryPolicy(new RetryPolicy() {
            private int tentativas;

            @Override
            public int getCurrentTimeout() {
                // Every attempt waits up to 30000 ms; the timeout does not grow between attempts.
                return 30000;
            }

            @Override
            public int getCurrentRetryCount() {

                return 3;
            }

            // Trace: the first three calls see tentativas 0, 1 and 2 and return, so Volley sends
            // the request again; the fourth sees 3 and rethrows, which ends in onErrorResponse.
            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Gives up after 3 retries.
                if(tentativas++==3) throw error;}


        });
// Add the request to the RequestQueue.
        queue.add(stringRequest);}

    /**
     * Runs only from onResponse after candidato is assigned, so any exception here, such as a
     * missing cargo or partido or a spending value that is not a number, is caught there and
     * reported as invalid data.
     */
    private void loadCandidatoInformation() {

        // With no coalition name the subtitle is left as it was.
        if(candidato.getNomeColigacao()!=null)
            toolbar.setSubtitle(candidato.getNomeColigacao());
        CircleImageView foto=findViewById(R.id.imageView2);
        // Picasso loads the photo asynchronously into the circular view; the rest of the fill does
        // not wait for it.
        Picasso.get().load(candidato.getFotoUrl()).into(foto);
        toolbar.setTitle(candidato.getNomeUrna());
          TextView txtCargo=findViewById(R.id.txtCargo);
          TextView txtGenero=findViewById(R.id.txtGenero);
          ImageView imgGenero=findViewById(R.id.imgGenero);
          TextView txtPartido=findViewById(R.id.txtPartido);
          TextView txtSituacao=findViewById(R.id.txtSituacao);
          TextView txtNascimento=findViewById(R.id.txtNascimento);
          TextView txtEstadoCivil=findViewById(R.id.txtEstadoCivil);
          TextView txtNomeCompleto=findViewById(R.id.txtNomeCompleto);
          TextView txtEscolariedade=findViewById(R.id.txtEscolariedade);
          TextView txtOcupacao=findViewById(R.id.txtOcupacao);
          TextView txtNacionalidade=findViewById(R.id.txtNacionalidade);
          TextView txtLimiteGastoSegundoTurno=findViewById(R.id.txtLimiteGastoo);
          TextView txtLimiteGastoPrimeiroTurno=findViewById(R.id.txtLimiteGasto);
          TextView txtNumero=findViewById(R.id.txtNumero);

        txtCargo.setText(candidato.getCargo().getNome());
        txtSituacao.setText(candidato.getDescricaoSituacao());
        txtNomeCompleto.setText(candidato.getNomeCompleto());
        txtEstadoCivil.setText(candidato.getDescricaoEstadoCivil());
        // Example: a party named "Partido X" with sigla "PX" shows as "Partido X - PX".
        txtPartido.setText(candidato.getPartido().getNome()+" - "+candidato.getPartido().getSigla());
        txtNascimento.setText(candidato.getDataDeNascimento());
        txtGenero.setText(candidato.getDescricaoSexo());
        // The service sends the gender in upper case: "MASCULINO" gets the masculine image,
        // anything else the feminine one.
        if(candidato.getDescricaoSexo().startsWith("M"))
        imgGenero.setImageResource(R.drawable.masculine);
        else
        imgGenero.setImageResource(R.drawable.femenine);
        txtEscolariedade.setText(candidato.getGrauInstrucao());
        txtOcupacao.setText(candidato.getOcupacao());
        txtNacionalidade.setText(candidato.getNacionalidade()+" - "+candidato.getDescricaoNaturalidade());
        // Uses the device's default locale, so the currency symbol and separators follow it.
        NumberFormat currencyFormatter =
                NumberFormat.getCurrencyInstance();

        // Concatenation yields a String, so setText shows the number as text rather than treating
        // it as a resource id.
        txtNumero.setText(candidato.getNumero()+"");
        // Spending limits arrive as strings; parseDouble throws on null or non-numeric text, which
        // onResponse catches. Example: "1500000.0" formats as "$1,500,000.00" under a US locale.
        txtLimiteGastoPrimeiroTurno.setText(currencyFormatter.format(Double.parseDouble(candidato.getGastoCampanha1T())));
        txtLimiteGastoSegundoTurno.setText(currencyFormatter.format(Double.parseDouble(candidato.getGastoCampanha2T())));
        RecyclerView recyclerView=findViewById(R.id.rcBens);
        // Tells RecyclerView that adapter content changes do not alter the view's own dimensions.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager llm=new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(new BensAdapter(this,candidato.getBens()));
        // Turns off the list's own nested scrolling, so it does not scroll separately from the
        // screen.
        recyclerView.setNestedScrollingEnabled(false);
        // Reached only when every field above was filled without an exception; otherwise the
        // container stays hidden.
        findViewById(R.id.itens).setVisibility(View.VISIBLE);
        findViewById(R.id.progressBar2).setVisibility(View.GONE);
    }
}
