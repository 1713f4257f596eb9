/*
 * Parses one name=value token into a skill name and agent counts. The constructor stores the token
 * and parses it at once: the text before the first '=' becomes the name. The value is either the
 * literal No logged-on agents or an XML fragment whose AgentAvailability element supplies
 * AvailableAgents and CallsWaiting. Any parse failure leaves the skill with no logged-on agents
 * and both counts at zero.
 */
package com.belvarex.coaching.model;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ChatAvailabilitySkill {
    private String skillName;
    private String stringSkill;
    private String stringSkillValue;
    private int availableAgents = 0;
    private int callsWaiting = 0;
    private boolean isLoggedOnAgents = false;

    public ChatAvailabilitySkill() {
    }

    public ChatAvailabilitySkill(String stringSkill) {
        setStringSkill(stringSkill);
        parseSkill();
    }

    private void parseSkill() {
        if (getStringSkill() != null && !getStringSkill().isEmpty()) {
            // The split happens at the first '=' only, so '=' signs inside the XML value stay in
            // the value. Without any '=', both name and value stay null and nothing more is
            // parsed.
            if (getStringSkill().contains("=")) {
                setSkillName(getStringSkill().substring(0, getStringSkill().indexOf("=")));
                setStringSkillValue(getStringSkill().substring(getStringSkill().indexOf("=") + 1, getStringSkill().length()));
            }

            if (getStringSkillValue() != null && !getStringSkillValue().isEmpty()) {
                // This is an exact match. Any other text that is not XML fails in the parser below
                // and reaches the same result through the catch.
                if (getStringSkillValue().equals("No logged-on agents")) {
                    setIsLoggedOnAgents(false);
                } else {
                    try {
                        //parse xml string
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder db = dbf.newDocumentBuilder();
                        // never resolve external entities from the response
                        db.setEntityResolver(new EntityResolver() {
                            @Override
                            public InputSource resolveEntity(String publicId, String systemId) {
                                // An empty InputSource makes any external entity or DTD reference
                                // expand to nothing instead of being read.
                                return new InputSource(new StringReader(""));
                            }
                        });
                        InputSource is = new InputSource();
                        is.setCharacterStream(new StringReader(getStringSkillValue()));

                        Document doc = db.parse(is);

                        // Only the first AgentAvailability element is read. A document without one
                        // throws, so the catch resets the counts.
                        NodeList nodes = doc.getElementsByTagName("AgentAvailability");
                        if (nodes != null && nodes.getLength() > 0) {
                            Element element = (Element) nodes.item(0);

                            NodeList availableAgentsList = element.getElementsByTagName("AvailableAgents");
                            // When the tag is missing, item(0) is null and
                            // getCharacterDataFromElement throws, which the catch below handles.
                            // An empty tag reads as 0, and non-numeric text throws
                            // NumberFormatException; for example,
                            // <AvailableAgents>3</AvailableAgents> gives 3.
                            availableAgents = Integer.parseInt(getCharacterDataFromElement((Element) availableAgentsList.item(0)));

                            NodeList callsWaitingList = element.getElementsByTagName("CallsWaiting");
                            callsWaiting = Integer.parseInt(getCharacterDataFromElement((Element) callsWaitingList.item(0)));

                            // Logged-on status comes only from the available count, so
                            // CallsWaiting never affects it; for example, AvailableAgents 0 with
                            // CallsWaiting 5 gives false.
                            setIsLoggedOnAgents(availableAgents > 0);
                        } else {
                            throw new Exception("Parsing error");
                        }
                    } catch (Exception ex) {
                        // The counts are reset because availableAgents may already hold a parsed
                        // value when CallsWaiting fails.
                        setIsLoggedOnAgents(false);
                        availableAgents = 0;
                        callsWaiting = 0;
                    }
                }
            }
        }
    }

    /**
     * Reads only the first child node. A character-data child returns its raw, untrimmed text, so
     * spaces around a number make Integer.parseInt throw. No child, or an element child, returns
     * "0", and a null element throws.
     */
    public static String getCharacterDataFromElement(Element e) {
        Node child = e.getFirstChild();
        String data = "";
        if (child instanceof CharacterData) {
            CharacterData cd = (CharacterData) child;
            data = cd.getData();
        } else {
            data = "0";
        }

        return data;
    }

    public String getStringSkill() {
        return stringSkill;
    }

    public void setStringSkill(String stringSkill) {
        this.stringSkill = stringSkill;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getStringSkillValue() {
        return stringSkillValue;
    }

    public void setStringSkillValue(String stringSkillValue) {
        this.stringSkillValue = stringSkillValue;
    }

    public int getAvailableAgents() {
        return availableAgents;
    }

    public boolean isLoggedOnAgents() {
        return isLoggedOnAgents;
    }

    public void setIsLoggedOnAgents(boolean isLoggedOnAgents) {
        this.isLoggedOnAgents = isLoggedOnAgents;
    }
}
