package com.talretia.eleies2018_candidatos.Entidades;

/**
 * One asset a candidate declared, as the candidate service sends it.
 */
public class Bens {

    private String descricaoDeTipoDeBem;
    private String valor;
    private String dataUltimaAtualizacao;

    public String getDescricaoDeTipoDeBem() { return descricaoDeTipoDeBem; }

    public String getValor() { return valor; }

    public String getDataUltimaAtualizacao() { return dataUltimaAtualizacao; }
}
