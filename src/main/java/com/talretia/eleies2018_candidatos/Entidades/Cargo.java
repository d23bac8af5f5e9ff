/*
 * Holds an office's name, fixed once the constructor or Gson sets it.
 */
package com.talretia.eleies2018_candidatos.Entidades;

public class Cargo {

    private String nome;

    public Cargo(String nome) {
        this.nome = nome;
    }

    public String getNome() { return nome; }
}
