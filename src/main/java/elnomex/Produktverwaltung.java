/*
 * Callback through which the entry form hands each accepted product onward.
 */
package elnomex;

public interface Produktverwaltung
{ public void produktHinzufuegen(Produkt p);     
}
