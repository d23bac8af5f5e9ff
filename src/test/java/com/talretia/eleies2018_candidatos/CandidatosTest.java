/*
 * Robolectric tests that drive MainActivity and TelaCandidato against the local CandidatoService,
 * which setUp starts on a free port and routes HTTP through. Each test opens an activity, runs the
 * main looper with esperar until the wanted views appear, then checks the text and drawables they
 * show. tearDown stops whichever service servico names at the end, and Start reuses the static
 * helpers for the same startup, lookup and waiting.
 */
package com.talretia.eleies2018_candidatos;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.text.NumberFormat;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.CandidatoService;

@RunWith(RobolectricTestRunner.class)
public class CandidatosTest {

    /**
     * semConexaoTentaNovamente replaces this when it restarts the service, so tearDown stops the
     * one still running.
     */
    private HttpServer servico;

    @Before
    public void setUp() throws IOException {
        servico = iniciar(0);
    }

    @After
    public void tearDown() {
        servico.stop(0);
    }

    /** Starts the stand-in service (port 0: any) and points the HTTP proxy at it. */
    static HttpServer iniciar(int port) throws IOException {
        HttpServer servico = CandidatoService.start(port);
        // After these two properties, every plain http: request opened through java.net in this
        // JVM reaches the local service, whatever host it names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + servico.getAddress().getPort());
        // Registers PicassoProvider, from which Picasso.get() takes its context.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return servico;
    }

    static RecyclerView lista(MainActivity main) {
        // Relies on MainActivity making its RecyclerView the only child of the content frame.
        return (RecyclerView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    static TelaCandidato abrir(Intent intent) {
        return Robolectric.buildActivity(TelaCandidato.class, intent).setup().get();
    }

    /** Runs the main looper, where Volley and Picasso answer, until pronto holds. */
    static void esperar(BooleanSupplier pronto) throws InterruptedException {
        // At most 200 rounds. Each round sleeps 25 ms of real time so background threads such as
        // Volley's and Picasso's can finish, then advances the main looper 25 ms to run the
        // callbacks they posted. This gives up after about 5 s on each clock.
        for (int i = 0; i < 200 && !pronto.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // One more simulated second, after the condition or after the time-out, runs posts that
        // are still queued. esperar never fails by itself, so a time-out shows only in the
        // assertions that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String texto(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static int imagem(View view, int id) {
        // Tells which drawable resource the ImageView shows, from the resource id Robolectric
        // records when a drawable is created from one.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listaOsCandidatosEAbreOTocado() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView lista = lista(main);
        String[][] linhas = {{"JOSÉ ANTÔNIO", "31", "PAP"}, {"MARIA CONCEIÇÃO", "62", "PVA"}};
        int[] fotos = {R.drawable.foto_jose, R.drawable.foto_maria};
        assertEquals(2, lista.getChildCount());
        for (int i = 0; i < 2; i++) {
            View linha = lista.getChildAt(i);
            assertEquals(linhas[i][0], texto(linha, R.id.txtNome));
            assertEquals(linhas[i][1], texto(linha, R.id.txtNumber));
            assertEquals(linhas[i][2], texto(linha, R.id.txtColigacao));
            assertEquals(fotos[i], imagem(linha, R.id.imageView));
        }

        lista.getChildAt(1).performClick();
        // Robolectric records the started Intent instead of launching it, so the test inspects it
        // without TelaCandidato running.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(TelaCandidato.class.getName(), intent.getComponent().getClassName());
        assertEquals("280000000002", intent.getStringExtra("id"));
        // A default of 1 makes this fail when the "p" extra is missing, not only when it is
        // nonzero.
        assertEquals(0, intent.getIntExtra("p", 1));
    }

    @Test
    public void mostraOCandidatoPresidencial() throws Exception {
        TelaCandidato tela = abrir(new Intent().putExtra("id", "280000000001").putExtra("p", 0));
        View itens = tela.findViewById(R.id.itens);
        ImageView foto = tela.findViewById(R.id.imageView2);
        // Waits for both the detail block and Picasso's photo, which arrive separately.
        esperar(() -> itens.isShown() && foto.getDrawable() != null);
        // Expected amounts use the JVM's default-locale currency format, so the test carries no
        // locale of its own.
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        Toolbar toolbar = tela.findViewById(R.id.toolbar);
        assertEquals("JOSÉ ANTÔNIO", toolbar.getTitle());
        assertEquals("União pelo Brasil", toolbar.getSubtitle());
        assertEquals("Presidente", texto(itens, R.id.txtCargo));
        assertEquals("Partido da Ação Popular - PAP", texto(itens, R.id.txtPartido));
        assertEquals("JOSÉ ANTÔNIO DE ARAÚJO", texto(itens, R.id.txtNomeCompleto));
        assertEquals("31", texto(itens, R.id.txtNumero));
        assertEquals(nf.format(70000000), texto(itens, R.id.txtLimiteGasto));
        assertEquals(nf.format(35000000), texto(itens, R.id.txtLimiteGastoo));
        assertEquals(R.drawable.masculine, imagem(itens, R.id.imgGenero));
        assertNotNull(foto.getDrawable());
        assertFalse(tela.findViewById(R.id.progressBar2).isShown());
        RecyclerView bens = tela.findViewById(R.id.rcBens);
        // Two asset rows; the second is checked for its description, its currency-formatted value
        // and the "Atualizado em : " date line.
        assertEquals(2, bens.getChildCount());
        assertEquals("Aplicação de renda fixa", texto(bens.getChildAt(1), R.id.txtNomeBem));
        assertEquals(nf.format(12500.75), texto(bens.getChildAt(1), R.id.txtValor));
        assertEquals("Atualizado em : 15/08/2018", texto(bens.getChildAt(1), R.id.txtData));

        // This id gets an answer the screen rejects: loading stops and the snackbar says DADOS
        // INVÁLIDOS, not SEM CONEXÃO.
        TelaCandidato incompleto = abrir(new Intent().putExtra("id", "280000000003").putExtra("p", 0));
        esperar(() -> !incompleto.findViewById(R.id.progressBar2).isShown());
        // Snackbar text is found by the design library's id anywhere under the window's decor
        // view.
        assertEquals("DADOS INVÁLIDOS", texto(incompleto.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    @Test
    public void semPUsaOEstadoSalvoOuAC() throws Exception {
        TelaCandidato tela = abrir(new Intent().putExtra("id", "10000000003"));
        esperar(() -> tela.findViewById(R.id.itens).isShown());
        Toolbar toolbar = tela.findViewById(R.id.toolbar);
        assertEquals("LÚCIA FERREIRA", toolbar.getTitle());
        assertNull(toolbar.getSubtitle());
        assertEquals(R.drawable.femenine, imagem(tela.findViewById(R.id.itens), R.id.imgGenero));

        // commit() writes synchronously, so the saved "estado" is in place before the next screen
        // starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("CONF", Context.MODE_PRIVATE).edit().putString("estado", "BR").commit();
        TelaCandidato salvo = abrir(new Intent().putExtra("id", "280000000002"));
        esperar(() -> salvo.findViewById(R.id.itens).isShown());
        assertEquals("MARIA CONCEIÇÃO", ((Toolbar) salvo.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void semConexaoTentaNovamente() throws Exception {
        // Keeps the port so the restarted service comes back at the same address.
        int port = servico.getAddress().getPort();
        // With the service down the request fails: the progress bar hides, the details stay hidden
        // and a SEM CONEXÃO snackbar appears.
        servico.stop(0);
        TelaCandidato tela = abrir(new Intent().putExtra("id", "280000000001").putExtra("p", 0));
        View itens = tela.findViewById(R.id.itens);
        esperar(() -> !tela.findViewById(R.id.progressBar2).isShown());
        assertFalse(itens.isShown());
        View decor = tela.getWindow().getDecorView();
        assertEquals("SEM CONEXÃO", texto(decor, android.support.design.R.id.snackbar_text));

        // Reassigning servico lets tearDown stop the restarted service.
        servico = iniciar(port);
        // The snackbar's action retries the load, which now reaches the service and fills the
        // screen.
        decor.findViewById(android.support.design.R.id.snackbar_action).performClick();
        esperar(itens::isShown);
        assertEquals("JOSÉ ANTÔNIO", ((Toolbar) tela.findViewById(R.id.toolbar)).getTitle());
    }
}
