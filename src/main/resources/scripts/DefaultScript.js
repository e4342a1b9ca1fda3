// Called through main() by the script action, the script objective and {script:DefaultScript.js};
// caster, config and objectives are set before the call.
function main() {
    var text = "Hello, " + caster.getName();
    caster.sendMessage(text);
    return text;
}
