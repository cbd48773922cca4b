/*
 * Loads the ontology file from disk with the OWL API and checks that OntologyLoader maps one named
 * individual into an Accessory with all its fields. It also checks that families group their
 * pieces by name.
 */
package fenlezo.accessorizer.ontology;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;

import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;

class OntologyLoaderTest {

    @Test
    void readsAccessoriesAndFamiliesFromTheShippedOntology() throws Exception {
        OWLOntologyManager manager = OWLManager.createOWLOntologyManager();
        // The relative path resolves against the working directory, so the test finds the file
        // only when run from the folder that holds it.
        OWLOntology ontology = manager.loadOntologyFromOntologyDocument(new File("accessorizer-3000.owx"));
        OntologyLoader loader = new OntologyLoader(ontology, manager.getOWLDataFactory());

        Accessory pearl = loader.loadAccessories().stream()
                .filter(accessory -> accessory.getName().equals("TidePearl")).findFirst().orElseThrow();
        assertEquals("Tide", pearl.getFamily());
        assertEquals("Epic", pearl.getRarity());
        // The expected values follow the getter order: strength, crit damage, intelligence,
        // health, defense.
        assertEquals(List.of(0, 20, 5, 0, 8), List.of(pearl.getStrength(), pearl.getCritDamage(),
                pearl.getIntelligence(), pearl.getHealth(), pearl.getDefense()));
        // The expected values cover the combat, farming, fishing and mining requirements, then the
        // level requirement.
        assertEquals(List.of(0, 0, 20, 0, 0), List.of(pearl.getCombatSkillReq(), pearl.getFarmingSkillReq(),
                pearl.getFishingSkillReq(), pearl.getMiningSkillReq(), pearl.getRequiresLevel()));

        AccessoryFamily wisdom = loader.loadFamilies().stream()
                .filter(family -> family.getName().equals("Wisdom")).findFirst().orElseThrow();
        // Names are sorted first, so the assertion does not depend on the order in which the
        // loader adds members to a family.
        assertEquals(List.of("WisdomCharm", "WisdomCrown", "WisdomRelic"), wisdom.getAccessories().stream()
                .map(Accessory::getName).sorted().collect(Collectors.toList()));
    }
}
