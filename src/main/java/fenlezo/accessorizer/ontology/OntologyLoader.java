/*
 * Turns individuals of an OWL ontology into Accessory objects and groups them into AccessoryFamily
 * objects. Every lookup builds an IRI by appending "#" and a local name to the ontology's own IRI,
 * so the classes and properties must live in that namespace. loadAccessories scans all axioms for
 * class assertions of Accessory and fills each named individual through three helpers that fall
 * back to defaults when a value is absent. loadFamilies runs that scan again and groups the result
 * by family name. Nothing is cached, and the order of the returned lists is not defined by the
 * ontology.
 */
package fenlezo.accessorizer.ontology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAxiom;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassAssertionAxiom;
import org.semanticweb.owlapi.model.OWLDataFactory;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyAssertionAxiom;
import org.semanticweb.owlapi.model.OWLOntology;

import fenlezo.accessorizer.entity.Accessory;
import fenlezo.accessorizer.entity.AccessoryFamily;

/**
 * Extracts accessory and family data from an ontology.
 */
public class OntologyLoader {
    private OWLOntology ontology;
    private OWLDataFactory dataFactory;
    /**
     * Every class and property IRI below is this string plus "#" and a local name.
     */
    private String ontologyIRI;

    public OntologyLoader(OWLOntology ontology, OWLDataFactory dataFactory) {
        this.ontology = ontology;
        this.dataFactory = dataFactory;
        // The ontology must have an IRI: the Optional is read with get(), which throws
        // NoSuchElementException for an anonymous ontology.
        this.ontologyIRI = ontology.getOntologyID().getOntologyIRI().get().toString();
    }

    public List<Accessory> loadAccessories() {
        List<Accessory> accessories = new ArrayList<>();
        OWLClass accessoryClass = dataFactory.getOWLClass(IRI.create(ontologyIRI + "#Accessory"));

        // Axioms are gathered into a set first, so iteration order, and with it the order of the
        // returned list, is unspecified.
        for (OWLAxiom axiom : ontology.axioms().collect(Collectors.toSet())) {
            if (axiom instanceof OWLClassAssertionAxiom classAxiom) {

                if (classAxiom.getClassExpression().equals(accessoryClass)) {
                    OWLIndividual individual = classAxiom.getIndividual();
                    // Anonymous individuals have no IRI fragment to name them and are skipped.
                    if (individual.isNamed()) {
                        OWLNamedIndividual namedIndividual = individual.asOWLNamedIndividual();
                        String name = namedIndividual.getIRI().getFragment();

                        String family = getFamily(namedIndividual);
                        String rarity = getRarity(namedIndividual);

                        int strength = getIntPropertyValue(namedIndividual, "hasStrength");
                        int critDamage = getIntPropertyValue(namedIndividual, "hasCritDamage");
                        int intelligence = getIntPropertyValue(namedIndividual, "hasIntelligence");
                        int health = getIntPropertyValue(namedIndividual, "hasHealth");
                        int defense = getIntPropertyValue(namedIndividual, "hasDefense");

                        int combatSkill = getIntPropertyValue(namedIndividual, "requiresCombatSkill");
                        int farmingSkill = getIntPropertyValue(namedIndividual, "requiresFarmingSkill");
                        int fishingSkill = getIntPropertyValue(namedIndividual, "requiresFishingSkill");
                        int miningSkill = getIntPropertyValue(namedIndividual, "requiresMiningSkill");
                        // A property not asserted with an integer literal comes back as 0, so a
                        // missing requirement reads the same as a zero one.
                        int requiresLevel = getIntPropertyValue(namedIndividual, "requiresLevel");

                        accessories.add(new Accessory(name, family, rarity, strength, critDamage,
                                intelligence, health, defense, combatSkill, farmingSkill,
                                fishingSkill, miningSkill, requiresLevel));
                    }
                }
            }
        }

        return accessories;
    }

    public List<AccessoryFamily> loadFamilies() {

        List<AccessoryFamily> families = new ArrayList<>();
        // Rescans the whole ontology rather than reusing an earlier loadAccessories result.
        List<Accessory> accessories = loadAccessories();

        // Group accessories by their family
        Map<String, AccessoryFamily> familyMap = new HashMap<>();
        for (Accessory accessory : accessories) {
            String familyName = accessory.getFamily();
            // getFamily returns "" when no named family is asserted, so such accessories end up in
            // no family at all.
            if (familyName != null && !familyName.isEmpty()) {
                // putIfAbsent keeps one family object per name, so three accessories sharing a
                // family name yield one AccessoryFamily holding all three.
                familyMap.putIfAbsent(familyName, new AccessoryFamily(familyName));
                familyMap.get(familyName).addAccessory(accessory);
            }
        }

        families.addAll(familyMap.values());
        return families;
    }

    private String getFamily(OWLNamedIndividual individual) {
        OWLObjectProperty familyProperty = dataFactory.getOWLObjectProperty(
                IRI.create(ontologyIRI + "#belongsToFamily"));

        for (OWLObjectPropertyAssertionAxiom axiom : ontology.objectPropertyAssertionAxioms(individual)
                .collect(Collectors.toSet())) {
            // If several families are asserted, the first one met in set iteration order wins, and
            // that order is not fixed.
            if (axiom.getProperty().equals(familyProperty)) {
                OWLIndividual familyIndividual = axiom.getObject();
                if (familyIndividual.isNamed()) {
                    return familyIndividual.asOWLNamedIndividual().getIRI().getFragment();
                }
            }
        }
        return "";
    }

    private String getRarity(OWLNamedIndividual individual) {
        OWLObjectProperty rarityProperty = dataFactory.getOWLObjectProperty(
                IRI.create(ontologyIRI + "#hasRarity"));

        for (OWLObjectPropertyAssertionAxiom axiom : ontology.objectPropertyAssertionAxioms(individual)
                .collect(Collectors.toSet())) {
            if (axiom.getProperty().equals(rarityProperty)) {
                OWLIndividual rarityIndividual = axiom.getObject();
                if (rarityIndividual.isNamed()) {
                    return rarityIndividual.asOWLNamedIndividual().getIRI().getFragment();
                }
            }
        }
        return "Common";
    }

    private int getIntPropertyValue(OWLNamedIndividual individual, String propertyName) {
        OWLDataProperty property = dataFactory.getOWLDataProperty(IRI.create(ontologyIRI + "#" + propertyName));

        //Get the value associated with the individual for the given property
        for (OWLDataPropertyAssertionAxiom axiom : ontology.dataPropertyAssertionAxioms(individual)
                .collect(Collectors.toSet())) {
            if (axiom.getProperty().equals(property)) {
                OWLLiteral literal = axiom.getObject();
                // Only literals the OWL API reports as integers are used; a value typed otherwise
                // is passed over and, if no other assertion matches, yields 0.
                if (literal.isInteger()) {
                    return literal.parseInteger();
                }
            }
        }
        return 0;
    }
}
