/*
 * Starts the local service, opens MainActivity and prints each row's three texts, then taps the
 * first row, opens the TelaCandidato that the resulting Intent names, waits for its details, and
 * prints the toolbar title, the subtitle and every text under the details view.
 */
package com.talretia.eleies2018_candidatos;

import static com.talretia.eleies2018_candidatos.CandidatosTest.texto;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.*;
import android.view.*;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command, not a test: `mvn test` does not run it. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        HttpServer servico = CandidatosTest.iniciar(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = CandidatosTest.lista(main);
        for (int i = 0; i < lista.getChildCount(); i++) {
            View linha = lista.getChildAt(i);
            System.out.println(texto(linha, R.id.txtNome) + " | " + texto(linha, R.id.txtNumber) + " | " + texto(linha, R.id.txtColigacao));
        }

        lista.getChildAt(0).performClick();
        TelaCandidato tela = CandidatosTest.abrir(shadowOf(main).getNextStartedActivity());
        CandidatosTest.esperar(() -> tela.findViewById(R.id.itens).isShown());
        Toolbar toolbar = tela.findViewById(R.id.toolbar);
        System.out.println("\n" + toolbar.getTitle() + "\n" + toolbar.getSubtitle());
        imprimir(tela.findViewById(R.id.itens));
        servico.stop(0);
    }

    /**
     * Depth-first walk that prints each TextView's text, Button and other subclasses included,
     * before visiting its children. The instanceof check in the loop condition makes the loop run
     * zero times for a leaf view.
     */
    private static void imprimir(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            imprimir(((ViewGroup) view).getChildAt(i));
        }
    }
}
