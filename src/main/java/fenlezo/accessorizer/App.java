package fenlezo.accessorizer;

import java.io.File;
import java.util.List;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;
import fenlezo.accessorizer.gui.AccessoryOptimizerGUI;
import fenlezo.accessorizer.ontology.OntologyLoader;

/**
 * Accessorizer 3000
 * 
 * Optimizes accessory selection based on:
 * - Maximum Damage
 * - Maximum Magic Damage
 * - Maximum EHP (Effective HP)
 * 
 * With respect to:
 * - Combat Level
 * - Farming Level
 * - Mining Level
 * - Fishing Level
 */
public class App {
    public static void main(String[] args) {
        try {
            // Initialize ontology manager
            OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
            OWLDataFactory dataFactory = manager.getOWLDataFactory();

            // Get ontology file path from command line argument or environment variable
            String filePath = args.length > 0 ? args[0] : System.getenv("ONTOLOGY_PATH");
            
            // Default to relative path if nothing is set
            if (filePath == null || filePath.trim().isEmpty()) {
                filePath = "accessorizer-3000.owx";
            }

            // Load the ontology
            File ontologyFile = new File(filePath);
            // The existence flag is only printed. A missing file still reaches the load below,
            // which throws into the catch.
            System.out.println("Loading ontology from: " + ontologyFile.getAbsolutePath() + (ontologyFile.exists() ? " [FOUND]" : " [NOT FOUND]"));
            OWLOntology ontology = manager.loadOntologyFromOntologyDocument(ontologyFile);

            // get() throws for an ontology with no IRI, which also ends in the catch.
            System.out.println("Ontology IRI: " + ontology.getOntologyID().getOntologyIRI().get());
            System.out.println("Axioms count: " + ontology.getAxiomCount());

            // Initialize ontology loader
            OntologyLoader loader = new OntologyLoader(ontology, dataFactory);

            // Load accessories and families
            System.out.println("\nAccessories:");
            List<Accessory> accessories = loader.loadAccessories();
            for (Accessory acc : accessories) {
                System.out.println("  - " + acc.toString());
            }

            System.out.println("\nAccessory Families:");
            List<AccessoryFamily> families = loader.loadFamilies();
            for (AccessoryFamily fam : families) {
                System.out.println("  - " + fam.toString());
            }

            // Launch GUI
            AccessoryOptimizerGUI gui = new AccessoryOptimizerGUI(accessories, families);
            // The GUI constructor opens the terminal and may throw. showMainMenu blocks until the
            // main window closes.
            gui.showMainMenu();

        } catch (Exception e) {
            System.err.println("Error loading ontology:");
            e.printStackTrace();
        }
    }
}
