precision mediump float;
uniform sampler2D u_sampler0;
uniform sampler2D u_sampler1;
uniform sampler2D u_sampler2;
uniform int u_mergeChannel;
varying vec2 v_texCoord0;

void main() {
    vec4 second = texture2D(u_sampler0, v_texCoord0);
    vec4 first = texture2D(u_sampler1, v_texCoord0);
    vec4 mask = texture2D(u_sampler2, v_texCoord0);
    float m = u_mergeChannel == 0 ? mask.r : (u_mergeChannel == 1 ? mask.g : mask.b);
    gl_FragColor = mix(first, second, m);
}
