/*
 * Carries one candidate for both screens. Records built through the constructor hold only id,
 * ballot name, number, party, office and a bundled photo, and every other field stays null until
 * Gson fills it from a service response; Gson in turn leaves fotoPresidente at 0. There are no
 * setters, so after construction or parsing only the bens list handed out by its getter can change
 * the record.
 */
package com.talretia.eleies2018_candidatos.Entidades;

import java.util.ArrayList;

/**
 * A candidate's record. Gson fills it from the candidate service's JSON, whose keys are the field
 * names.
 */
public class Candidatos {

    private String id;
    private String nomeUrna;
    private int numero;
    private String nomeCompleto;
    private String nomeColigacao;
    private String fotoUrl;
    private String descricaoSexo;
    private String descricaoSituacao;
    private String descricaoEstadoCivil;
    private String dataDeNascimento;
    private String grauInstrucao;
    private String ocupacao;
    private String nacionalidade;
    private String descricaoNaturalidade;
    /**
     * Both spending fields keep the service's text as is, so any sum or comparison must parse them
     * first.
     */
    private String gastoCampanha1T;
    private String gastoCampanha2T;
    private Partido partido;
    private Cargo cargo;
    private ArrayList<Bens> bens;
    // The drawable of the photo that ships with the app; the service has no such key.
    private int fotoPresidente;

    public Candidatos(String id, String nomeUrna, int numero, Partido partido, Cargo cargo, int fotoPresidente) {
        this.id = id;
        this.nomeUrna = nomeUrna;
        this.numero = numero;
        this.partido = partido;
        this.cargo = cargo;
        this.fotoPresidente = fotoPresidente;
    }

    public String getId() { return id; }
    public String getNomeUrna() { return nomeUrna; }
    public int getNumero() { return numero; }
    public String getNomeCompleto() { return nomeCompleto; }
    public String getNomeColigacao() { return nomeColigacao; }
    public String getFotoUrl() { return fotoUrl; }
    public String getDescricaoSexo() { return descricaoSexo; }
    public String getDescricaoSituacao() { return descricaoSituacao; }
    public String getDescricaoEstadoCivil() { return descricaoEstadoCivil; }
    public String getDataDeNascimento() { return dataDeNascimento; }
    public String getGrauInstrucao() { return grauInstrucao; }
    public String getOcupacao() { return ocupacao; }
    public String getNacionalidade() { return nacionalidade; }
    public String getDescricaoNaturalidade() { return descricaoNaturalidade; }
    public String getGastoCampanha1T() { return gastoCampanha1T; }
    public String getGastoCampanha2T() { return gastoCampanha2T; }
    public Partido getPartido() { return partido; }
    public Cargo getCargo() { return cargo; }
    /**
     * Returns the live list, not a copy. It is null for records built by the constructor and for
     * JSON without a bens key.
     */
    public ArrayList<Bens> getBens() { return bens; }
    public int getFotoPresidente() { return fotoPresidente; }
}
