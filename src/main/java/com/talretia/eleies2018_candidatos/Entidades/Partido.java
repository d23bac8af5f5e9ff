/*
 * Party record: the constructor sets only sigla, leaving nome null unless Gson fills it.
 */
package com.talretia.eleies2018_candidatos.Entidades;

public class Partido {

    private String nome;
    private String sigla;

    public Partido(String sigla) {
        this.sigla = sigla;
    }

    public String getNome() { return nome; }

    public String getSigla() { return sigla; }
}
