/*
 * Starts the entry form with a handler that ignores products, so accepted products are only
 * printed by the form.
 */
package main;

import elnomex.Produkt;
import elnomex.Produktverwaltung;

import gui.Produkteingabe;

public class Main
{
  public static void main(String[] args)
  {
    Produkteingabe ein = new Produkteingabe();
    
    ein.setVerwaltung( new Produktverwaltung() {
      @Override
      public void produktHinzufuegen(Produkt p) {
      }
    });
  }
}
